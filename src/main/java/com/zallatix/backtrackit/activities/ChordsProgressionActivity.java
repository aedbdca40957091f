/*
 * Shows the seven diatonic chords of a chosen key and mode and, below them, rows of common
 * progressions built from those chords. onCreate wires the key and mode spinners, the seven chord
 * labels, the row container and the inflater. It then fills the screen either from defaults or
 * from a "key" extra in the launching intent. refreshProgression reads the shared rootIndex and
 * modeIndex fields and picks a row of the progressions table. It writes the chord labels, turns
 * each degree list into a ChordProgression with a Roman-numeral label, and inflates one row view
 * per progression, so it must run only after onCreate has assigned those views.
 */
package com.zallatix.backtrackit.activities;

import app.progress.ClickActionListener;

import app.ui.StatusBarUtils;

import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.BacktrackitBaseActivity;
import app.ui2.ChordsProgressionSelectListener;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.ChordClickListener;
import com.zallatix.backtrackit.objects.ChordProgression;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.view.WindowCompat;

import text.FieldStringBuilder;


public class ChordsProgressionActivity extends BacktrackitBaseActivity {
    public static final int INITIAL_INDEX = 0;
    public LayoutInflater  inflater;
    public TextView        chordLabel1;
    public TextView        chordLabel2;
    public TextView        chordLabel3;
    public TextView        chordLabel4;
    public TextView        chordLabel5;
    public TextView        chordLabel6;
    /**
     * Holds seven views, matched one-to-one with the seven chords of each progressions row, so
     * refreshProgression indexes both with the same i.
     */
    public TextView[]      chordLabels;
    public RelativeLayout contentLayout;
    public LinearLayout progressionContainer;
    /**
     * rootIndex picks a key inside a mode block of the table, 0 to 11 counted from A as the table
     * is. modeIndex picks the block. refreshProgression combines them as modeIndex * 12 +
     * rootIndex, so modeIndex must be 0 or 1 to stay within the 24 rows.
     */
    public int rootIndex = INITIAL_INDEX;
    public int modeIndex = INITIAL_INDEX;
    public AppCompatSpinner keySpinner;
    public AppCompatSpinner modeSpinner;
    // Diatonic chords per key: 12 major keys starting from A, then 12 minor keys starting from A
    public final Chord[][] progressions = new Chord[][]{
    new Chord[]{Chord.A_MAJ, Chord.B_MIN, Chord.Csharp_MIN, Chord.D_MAJ, Chord.E_MAJ, Chord.Fsharp_MIN, Chord.Gsharp_DIM},
    new Chord[]{Chord.Asharp_MAJ, Chord.C_MIN, Chord.D_MIN, Chord.Dsharp_MAJ, Chord.F_MAJ, Chord.G_MIN, Chord.A_DIM},
    new Chord[]{Chord.B_MAJ, Chord.Csharp_MIN, Chord.Dsharp_MIN, Chord.E_MAJ, Chord.Fsharp_MAJ, Chord.Gsharp_MIN, Chord.Asharp_DIM},
    new Chord[]{Chord.C_MAJ, Chord.D_MIN, Chord.E_MIN, Chord.F_MAJ, Chord.G_MAJ, Chord.A_MIN, Chord.B_DIM},
    new Chord[]{Chord.Csharp_MAJ, Chord.Dsharp_MIN, Chord.F_MIN, Chord.Fsharp_MAJ, Chord.Gsharp_MAJ, Chord.Asharp_MIN, Chord.C_DIM},
    new Chord[]{Chord.D_MAJ, Chord.E_MIN, Chord.Fsharp_MIN, Chord.G_MAJ, Chord.A_MAJ, Chord.B_MIN, Chord.Csharp_DIM},
    new Chord[]{Chord.Dsharp_MAJ, Chord.F_MIN, Chord.G_MIN, Chord.Gsharp_MAJ, Chord.Asharp_MAJ, Chord.C_MIN, Chord.D_DIM},
    new Chord[]{Chord.E_MAJ, Chord.Fsharp_MIN, Chord.Gsharp_MIN, Chord.A_MAJ, Chord.B_MAJ, Chord.Csharp_MIN, Chord.Dsharp_DIM},
    new Chord[]{Chord.F_MAJ, Chord.G_MIN, Chord.A_MIN, Chord.Asharp_MAJ, Chord.C_MAJ, Chord.D_MIN, Chord.E_DIM},
    new Chord[]{Chord.Fsharp_MAJ, Chord.Gsharp_MIN, Chord.Asharp_MIN, Chord.B_MAJ, Chord.Csharp_MAJ, Chord.Dsharp_MIN, Chord.F_DIM},
    new Chord[]{Chord.G_MAJ, Chord.A_MIN, Chord.B_MIN, Chord.C_MAJ, Chord.D_MAJ, Chord.E_MIN, Chord.Fsharp_DIM},
    new Chord[]{Chord.Gsharp_MAJ, Chord.Asharp_MIN, Chord.C_MIN, Chord.Csharp_MAJ, Chord.Dsharp_MAJ, Chord.F_MIN, Chord.G_DIM},
    new Chord[]{Chord.A_MIN, Chord.B_DIM, Chord.C_MAJ, Chord.D_MIN, Chord.E_MIN, Chord.F_MAJ, Chord.G_MAJ},
    new Chord[]{Chord.Asharp_MIN, Chord.C_DIM, Chord.Csharp_MAJ, Chord.Dsharp_MIN, Chord.F_MIN, Chord.Fsharp_MAJ, Chord.Gsharp_MAJ},
    new Chord[]{Chord.B_MIN, Chord.Csharp_DIM, Chord.D_MAJ, Chord.E_MIN, Chord.Fsharp_MIN, Chord.G_MAJ, Chord.A_MAJ},
    new Chord[]{Chord.C_MIN, Chord.D_DIM, Chord.Dsharp_MAJ, Chord.F_MIN, Chord.G_MIN, Chord.Gsharp_MAJ, Chord.Asharp_MAJ},
    new Chord[]{Chord.Csharp_MIN, Chord.Dsharp_DIM, Chord.E_MAJ, Chord.Fsharp_MIN, Chord.Gsharp_MIN, Chord.A_MAJ, Chord.B_MAJ},
    new Chord[]{Chord.D_MIN, Chord.E_DIM, Chord.F_MAJ, Chord.G_MIN, Chord.A_MIN, Chord.Asharp_MAJ, Chord.C_MAJ},
    new Chord[]{Chord.Dsharp_MIN, Chord.F_DIM, Chord.Fsharp_MAJ, Chord.Gsharp_MIN, Chord.Asharp_MIN, Chord.B_MAJ, Chord.Csharp_MAJ},
    new Chord[]{Chord.E_MIN, Chord.Fsharp_DIM, Chord.G_MAJ, Chord.A_MIN, Chord.B_MIN, Chord.C_MAJ, Chord.D_MAJ},
    new Chord[]{Chord.F_MIN, Chord.G_DIM, Chord.Gsharp_MAJ, Chord.Asharp_MIN, Chord.C_MIN, Chord.Csharp_MAJ, Chord.Dsharp_MAJ},
    new Chord[]{Chord.Fsharp_MIN, Chord.Gsharp_DIM, Chord.A_MAJ, Chord.B_MIN, Chord.Csharp_MIN, Chord.D_MAJ, Chord.E_MAJ},
    new Chord[]{Chord.G_MIN, Chord.A_DIM, Chord.Asharp_MAJ, Chord.C_MIN, Chord.D_MIN, Chord.Dsharp_MAJ, Chord.F_MAJ},
    new Chord[]{Chord.Gsharp_MIN, Chord.Asharp_DIM, Chord.B_MAJ, Chord.Csharp_MIN, Chord.Dsharp_MIN, Chord.E_MAJ, Chord.Fsharp_MAJ}};
    // Scale degree indices of common progressions
    public final int[][] minorDegrees = {new int[]{0, 5, 6}, new int[]{0, 3, 6}, new int[]{0, 3, 4}, new int[]{0, 5, 2, 6}, new int[]{0, 4, 3, 6}};
    /**
     * Each entry lists zero-based degrees into one row of progressions, so {0, 5, 3, 4} in C major
     * reads C_MAJ, A_MIN, F_MAJ, G_MAJ. Every list here and in minorDegrees has three or four
     * entries with all values below 7, which refreshProgression relies on when it fills three
     * fixed views and an optional fourth.
     */
    public final int[][] majorDegrees = {new int[]{0, 3, 4}, new int[]{0, 5, 3, 4}, new int[]{0, 4, 5, 3}, new int[]{0, 3, 5, 4}, new int[]{5, 3, 0, 4}};

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(2131558457);
        super.onCreate(bundle);
        // The window draws edge to edge, and the StatusBarUtils calls add the system insets back
        // as padding on the content and the toolbar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(2131362715));

        Toolbar toolbar = findViewById(2131362917);
        StatusBarUtils.applyTopInsetPadding(toolbar); // Apply top inset
        setSupportActionBar(toolbar);

        // If there is no action bar, the exception is swallowed and the screen runs on without the
        // up arrow or the title.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chords Progression");
        } catch (Exception unused) {
        }

        keySpinner = findViewById(2131362813);
        modeSpinner = findViewById(2131362817);

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, 2131558504, MusicUtils2.keyModeNames);
        modeSpinner.setAdapter(modeAdapter);
        modeSpinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        // Both initial selections are made with animation off and before the select listeners are
        // attached below.
        modeSpinner.setSelection(INITIAL_INDEX, false);

        String[] spinnerItems = MusicUtils.getNoteNames(BacktrackitApp.namingConvention);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131558504, spinnerItems);
        keySpinner.setAdapter(adapter);
        keySpinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        keySpinner.setSelection(INITIAL_INDEX, false);
        // Both spinners share one listener class, and the second argument is what separates them:
        // 0 for the mode spinner, 1 for the key spinner.
        modeSpinner.setOnItemSelectedListener(new ChordsProgressionSelectListener(this, 0));
        keySpinner.setOnItemSelectedListener(new ChordsProgressionSelectListener(this, 1));

        findViewById(2131362026).setBackgroundColor(getColor(2131100583));

        this.chordLabel1 = findViewById(2131362987);
        this.chordLabel2 = findViewById(2131362991);
        this.chordLabel3 = findViewById(2131362992);
        this.chordLabel4 = findViewById(2131362993);
        this.chordLabel5 = findViewById(2131362994);
        this.chordLabel6 = findViewById(2131362995);

        // The seventh label has no field of its own and is reached only through this array.
        this.chordLabels = new TextView[]{this.chordLabel1, this.chordLabel2, this.chordLabel3, this.chordLabel4, this.chordLabel5, this.chordLabel6, findViewById(2131362996)};
        findViewById(2131362906).setVisibility(8);
        this.contentLayout = findViewById(2131362715);
        // progressionContainer and inflater must be set before refreshProgression runs, since it
        // clears the container and fills it with rows made by the inflater.
        this.progressionContainer = findViewById(2131362380);
        this.inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        // With no intent or no "key" extra, the screen opens on rootIndex 0 and modeIndex 0, the
        // first row of the table.
        if (intent == null) {
            refreshProgression();
        } else {
            String stringExtra = intent.getStringExtra("key");
            if (stringExtra == null) {
                refreshProgression();
            } else {
                // The key string is split into a root note, which is mapped to a key index, and a
                // chord type, which becomes the mode index. Both go straight into the table
                // formula, so they must fall inside the spinners' ranges.
                rootIndex = MusicUtils.getChordIndex(MusicUtils.getRootNote(stringExtra));
                modeIndex = MusicUtils.getChordType(stringExtra);
                // This branch does not call refreshProgression itself. The fields are set first so
                // that any refresh run from the spinner listeners after these selections reads the
                // new key and mode.
                keySpinner.setSelection(rootIndex);
                modeSpinner.setSelection(modeIndex);
            }
        }
        MusicUtils.logEvent2(this, "Open Chord Progression Page");

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Rebuilds the chord labels and every progression row from rootIndex and modeIndex. It can be
     * called again on each change because the row container is emptied before the new rows go in.
     */
    public final void refreshProgression() {
        // Example: modeIndex 1 with rootIndex 3 gives 1 * 12 + 3 = 15, the C minor row; modeIndex
        // 0 with rootIndex 3 gives row 3, C major.
        int index = (this.modeIndex * 12) + this.rootIndex;
        Chord[] scaleChords = this.progressions[index];
        for (int i = 0; i < scaleChords.length; i++) {
            Chord chord = scaleChords[i];
            this.chordLabels[i].setText(chord.getDisplayName(BacktrackitApp.namingConvention));
            MusicUtils.highlightText(this.chordLabels[i], chord.getDisplayRoot(BacktrackitApp.namingConvention), 1.5f, StatusBarUtils.sizeSmall);
            // Each label gets a new listener holding its current Chord, so a refresh replaces the
            // listener along with the text.
            this.chordLabels[i].setOnClickListener(new ClickActionListener(this, 3, chord));
        }

        ArrayList progressionList = new ArrayList();
        // Only modeIndex 0 uses the major degree lists; any other mode value uses the minor ones.
        int[][] degreeSets = this.modeIndex == 0 ? this.majorDegrees : this.minorDegrees;
        for (int i = 0; i < degreeSets.length; i++) {
            int[] degrees = degreeSets[i];
            Chord[] progressionChords = new Chord[degrees.length];
            String numerals = "";
            for (int j = 0; j < degrees.length; j++) {
                // chordText is the chord's string form plus a space. It is used only to test for
                // "maj", which decides the numeral's case.
                String chordText = scaleChords[degrees[j]] + " ";
                progressionChords[j] = scaleChords[degrees[j]];
                StringBuilder builder = new StringBuilder(numerals);
                boolean contains = chordText.contains("maj");
                int degree = degrees[j] + 1;
                // degree is one-based, so index 0 becomes "i". A value past 7 would give an empty
                // numeral, but the degree lists never reach one.
                String numeral = degree == 1 ? "i" : degree == 2 ? "ii" : degree == 3 ? "iii" : degree == 4 ? "iv" : degree == 5 ? "v" : degree == 6 ? "vi" : degree == 7 ? "vii" : "";
                // Example: in C major the list {0, 3, 4} gives "i", "iv", "v", and each is
                // uppercased when its chord's string form contains "maj". Chords whose text lacks
                // it, minor and diminished alike, stay lowercase.
                if (contains) {
                    numeral = numeral.toUpperCase();
                }
                // numerals grows by one numeral per degree: FieldStringBuilder gets a builder over
                // the text so far, the new numeral and a space.
                numerals = FieldStringBuilder.build(builder, numeral, " ");
            }
            Language language = BacktrackitApp.namingConvention;

            // Each progression carries its chords, its numeral label and the naming convention
            // read at build time, and its row is later drawn in that convention.
            ChordProgression chordProgression = new ChordProgression();
            chordProgression.chords = progressionChords;
            chordProgression.label = numerals;
            chordProgression.language = language;

            progressionList.add(chordProgression);
        }

        // Clearing first keeps repeated refreshes from stacking rows from earlier keys under the
        // new ones.
        this.progressionContainer.removeAllViews();
        for (Iterator it = progressionList.iterator(); it.hasNext(); ) {
            ChordProgression progression = (ChordProgression) it.next();
            // Rows are inflated without a parent and attached by addView at the end of each pass.
            View row = this.inflater.inflate(2131558503, null);
            TextView firstView = row.findViewById(2131362987);
            TextView secondView = row.findViewById(2131362991);
            TextView thirdView = row.findViewById(2131362992);
            TextView fourthView = row.findViewById(2131362993);
            TextView labelView = row.findViewById(2131363067);
            if (progression.label != null) {
                labelView.setText(progression.label);
            }
            Chord[] chords = progression.chords;
            // The first three chords are read unconditionally, which holds because every degree
            // list has at least three entries.
            Chord firstChord = chords[0];
            Language rowLanguage = progression.language;
            firstView.setText(firstChord.getDisplayName(rowLanguage));
            secondView.setText(chords[1].getDisplayName(rowLanguage));
            thirdView.setText(chords[2].getDisplayName(rowLanguage));
            MusicUtils.highlightText(firstView, chords[0].getDisplayRoot(rowLanguage), 1.5f, StatusBarUtils.sizeSmall);
            MusicUtils.highlightText(secondView, chords[1].getDisplayRoot(rowLanguage), 1.5f, StatusBarUtils.sizeSmall);
            MusicUtils.highlightText(thirdView, chords[2].getDisplayRoot(rowLanguage), 1.5f, StatusBarUtils.sizeSmall);
            // The third argument is the chord's position within the progression, passed to the
            // listener together with the whole progression.
            firstView.setOnClickListener(new ChordClickListener(progression, this, 0));
            secondView.setOnClickListener(new ChordClickListener(progression, this, 1));
            thirdView.setOnClickListener(new ChordClickListener(progression, this, 2));
            // Four-chord progressions fill, show and wire the fourth view. For three-chord ones
            // only its visibility is changed, and it gets no text or listener.
            if (chords.length == 4) {
                fourthView.setText(chords[3].getDisplayName(rowLanguage));
                MusicUtils.highlightText(fourthView, chords[3].getDisplayRoot(rowLanguage), 1.5f, StatusBarUtils.sizeSmall);
                fourthView.setVisibility(0);
                fourthView.setOnClickListener(new ChordClickListener(progression, this, 3));
            } else {
                fourthView.setVisibility(8);
            }
            this.progressionContainer.addView(row);
        }
    }
}
