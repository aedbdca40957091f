/*
 * Draws a fretboard grid of note cells for the chosen tuning and fret window, showing only the
 * notes of the selected root and scale, then recolours every cell for the chord at the current
 * sync position. applyChordSelection rebuilds noteViews and noteCommands in matching order, one
 * view and one device command per fret and string, and then calls scrollToChord. scrollToChord
 * walks both lists by shared index and sends the whole command list to whichever fretboard device
 * is connected. onCreate must fill the note tables, fret bounds and drawables before either method
 * runs, and onDestroy ends the AlroTro session that onCreate may start.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.callback.CallbackAction;

import app.database.DatabaseHelper;

import app.prefs.PreferencesHolder;

import app.tuning.ChordTuning;

import app.ui2.BaseSyncedActivity;
import app.ui2.SpinnerItemListener2;

import app.util.FileNameHelper;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.fretzealot.FretZealotNoteCommand;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.ui.CustomSpinner;
import com.zallatix.backtrackit.alrotro.AlroTroManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fretboard view that lays out scale notes fret by fret and recolours them for the current chord
 * of a synced track, mirroring colours to a connected FretZealot or AlroTro device.
 */
public class GuitarScaleSyncedActivity extends BaseSyncedActivity {

    public static final int DEFAULT_OFFSET = 0;
    /**
     * Drawn cells in build order, fret by fret and string by string within each fret; entry k
     * pairs with noteCommands entry k.
     */
    public final ArrayList noteViews = new ArrayList();
    public final ArrayList scaleTypes = new ArrayList();
    /**
     * Carries only the delayed first-run callback, so onDestroy can drop it without touching other
     * handlers.
     */
    public final Handler handler2 = new Handler();
    /**
     * Names used to build the scale as root plus intervals; indexed past the root's position with
     * no wraparound.
     */
    public String[] allNoteNames;
    /**
     * Names used to step an open string up by frets, modulo the table length, and to find the key
     * note through keyIndex.
     */
    public String[] displayNoteNames;
    /**
     * Inclusive fret window drawn by applyChordSelection; maxFret bounds the choices offered in
     * both fret spinners.
     */
    public int startFret = 0;
    public int endFret = 12;
    public int maxFret = 24;
    public float noteWidth;
    public float noteTextSize;
    public float noteRowHeight;
    public Drawable disabledNoteBackground;
    public Drawable redNoteBackground;
    public int offNoteTextColor;
    public Drawable darkRedNoteBackground;
    public Drawable blueNoteBackground;
    public Drawable disabledDarkRedBackground;
    /**
     * Device commands: the first entries pair with noteViews, then untouched filler commands for
     * frets outside the window follow.
     */
    public final ArrayList noteCommands = new ArrayList();
    /**
     * When true each new fret column is inserted at the front of the container, reversing column
     * order.
     */
    public boolean reverseFretOrder = false;
    public CustomSpinner startFretSpinner, endFretSpinner;
    /**
     * Tuning whose strings list gives the open note of each row; the grid has one row per entry.
     */
    public ChordTuning scaleType = ChordTuning.STANDARD;
    public CustomSpinner scaleSpinner;

    @Override
    public final void onCreate(Bundle savedBundleData) {

        Log.d("GScaleSyncedActivity", "onCreate");
        // Drawables and colours are resolved once here because scrollToChord swaps them on every
        // chord change.
        disabledNoteBackground = this.getDrawable(R.drawable.rounded_disabled_textview);
        redNoteBackground = this.getDrawable(R.drawable.rounded_red_textview);
        offNoteTextColor = this.getColor(R.color.LightGray);
        // With AlroTro connected the key-note backgrounds are orange rather than dark red.
        if (AlroTroManager.getInstance(this).isConnected()) {
            darkRedNoteBackground = this.getDrawable(R.drawable.rounded_orange_textview);
            disabledDarkRedBackground = this.getDrawable(R.drawable.rounded_disable_orange_textview);

        } else {
            darkRedNoteBackground = this.getDrawable(R.drawable.rounded_dark_red_textview);
            disabledDarkRedBackground = this.getDrawable(R.drawable.rounded_disable_red_textview);

        }
        // Either device being connected switches non-root chord notes to the device blue style.
        if (FretZealotManager.getInstance(this).isConnected() || AlroTroManager.getInstance(this).isConnected()) {
            blueNoteBackground = this.getDrawable(R.drawable.note_blue_rounded_textview);

        } else {
            blueNoteBackground = this.getDrawable(R.drawable.rounded_textview);

        }

        noteWidth = getResources().getDimension(R.dimen.fretzealot_note_size);
        noteTextSize = getResources().getDimension(R.dimen.fretzealot_note_textsize);
        noteRowHeight = getResources().getDimension(R.dimen.fretzealot_note_row_height);

        // The fret range is capped at what the connected device can show: 14 frets for FretZealot,
        // 21 for AlroTro, otherwise 12 shown out of 24.
        if (FretZealotManager.getInstance(this).isConnected()) {
            endFret = 14;
            maxFret = 14;
        } else if (AlroTroManager.getInstance(this).isConnected()) {
            // The session started here is stopped in onDestroy.
            AlroTroManager.getInstance(this).startSession();
            endFret = 21;
            maxFret = 21;
        } else {
            endFret = 12;
            maxFret = 24;
        }


        DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
        // applyChordSelection indexes both tables and reads the fret bounds, so they must be in
        // place before it first runs.
        allNoteNames = MusicUtils2.noteNames;
        displayNoteNames = MusicUtils.noteNamesEnglish;

        super.onCreate(savedBundleData);

        SharedPreferences prefs = (SharedPreferences) PreferencesHolder.getInstance(this).preferences;
        // The flag defaults to true and is cleared at once, so callback kind 5 is posted only on
        // an open where the flag is still unset, 2000 ms later.
        boolean firstStartFretscaleMode = prefs.getBoolean("syncmodedialog", true);
        if (firstStartFretscaleMode) {
            FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(this).preferences, "syncmodedialog", false);
            handler2.postDelayed(new CallbackAction(5, this), 2000);
        }
        reverseFretOrder = PreferencesHolder.getInstance(this).isReverseFretOrder();
        startFretSpinner = this.findViewById(R.id.spinner_startfret);
        endFretSpinner = this.findViewById(R.id.spinner_endfret);
        scaleSpinner = this.findViewById(R.id.spinner_scale);
        scaleType = PreferencesHolder.getInstance(this).getChordTuning();


        startFretSpinner.setVisibility(View.VISIBLE);
        endFretSpinner.setVisibility(View.VISIBLE);


        ArrayList<Integer> startFretData = new ArrayList<Integer>();
        // Start choices run 0 to maxFret-4: with maxFret 24 that is 0..20, with 14 it is 0..10.
        for (int i = 0; i < (maxFret - 3); ++i) {
            startFretData.add(i);
        }

        ArrayAdapter<Object> adapterStartFret = new ArrayAdapter<Object>(this, R.layout.spinner_item_2, (ArrayList) startFretData);
        startFretSpinner.setAdapter(adapterStartFret);
        if (startFretSpinner.getBackground() != null) {
            startFretSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        startFretSpinner.setSelection(0, false);

        ArrayList<Integer> endFretData = new ArrayList<Integer>();
        // End choices begin at 3, so spinner position is fret minus 3; endFret 12 selects position
        // 9 and endFret 21 selects 18.
        for (int i = 3; i <= maxFret; ++i) {
            endFretData.add(i);
        }
        ArrayAdapter<Object> adapterEndFret = new ArrayAdapter<Object>(this, R.layout.spinner_item_2, (ArrayList) endFretData);
        endFretSpinner.setAdapter(adapterEndFret);
        if (endFretSpinner.getBackground() != null) {
            endFretSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        endFretSpinner.setSelection(endFret - 3, false);

        // Listeners are attached after the initial selections; the integer tells the shared
        // listener class which control fired (0 start, 1 end, 2 tuning).
        startFretSpinner.setOnItemSelectedListener(new SpinnerItemListener2(this, 0));
        endFretSpinner.setOnItemSelectedListener(new SpinnerItemListener2(this, 1));
        startFretSpinner.setSpinnerEventsListener(this);
        endFretSpinner.setSpinnerEventsListener(this);

        if (scaleSpinner != null) {
            scaleTypes.clear();
            ArrayList scaleTypeNames = new ArrayList();

            // Values and labels are filled in the same order, so a spinner position is also the
            // index into scaleTypes.
            for (ChordTuning tuning : ChordTuning.values()) {
                this.scaleTypes.add(tuning);
                scaleTypeNames.add(tuning.getDisplayName(BacktrackitApp.namingConvention));
            }

            ArrayAdapter adapterScaleType = new ArrayAdapter<Object>(this, R.layout.spinner_item_2, (ArrayList) scaleTypeNames);
            adapterScaleType.setDropDownViewResource(R.layout.spinner_item_2);
            scaleSpinner.setAdapter(adapterScaleType);
            if (scaleSpinner.getBackground() != null) {
                scaleSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }

            int index = scaleTypes.indexOf(scaleType);
            // A saved tuning missing from the list falls back to the first entry.
            if (index < 0)
                index = 0;

            scaleSpinner.setSelection(index, false);
            scaleSpinner.setSpinnerEventsListener(this);
            scaleSpinner.setOnItemSelectedListener(new SpinnerItemListener2(this, 2));
        }
        MusicUtils.logEvent2(this, "Open Guitar Scale Synced");
    }

    @Override
    public final void applyChordSelection(String root, String type) {
        // Both lists are rebuilt from scratch so their indices stay aligned with the new grid.
        noteViews.clear();
        noteCommands.clear();
        ArrayList chordNotes = new ArrayList();
        // The allowed set is the root plus each interval added to the root's index. No wraparound
        // is applied, so allNoteNames must reach the root index plus the largest interval. If root
        // is not found, the set stays empty and every cell is hidden.
        int[] notes = MusicUtils2.getScaleIntervals(type);
        // Find root note index
        for (int i = 0; i < allNoteNames.length; i++) {
            if (allNoteNames[i].equals(root)) {
                chordNotes.add(allNoteNames[i]);
                for (int j = 0; j < notes.length; j++) {
                    chordNotes.add(allNoteNames[i + notes[j]]);
                }
                break;
            }
        }
        // Old columns are removed first; with a tuning of no strings the method returns right
        // after, leaving an empty board and sending nothing to devices.
        contentContainer.removeAllViewsInLayout();
        List allowedStrings = scaleType.strings;
        int stringCount = allowedStrings.size();
        if (stringCount == 0) return;
        float width = 1;
        // Each fret column gets weight 1, so columns share the width evenly.
        LinearLayout.LayoutParams fretLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                width);

        for (int fret = startFret; fret <= endFret; fret++) {
            LinearLayout fretRow = new LinearLayout(this);
            fretRow.setOrientation(LinearLayout.VERTICAL);
            fretRow.setLayoutParams(fretLP);

            for (int strIdx = 0; strIdx < stringCount; strIdx++) {
                View row = inflater.inflate(R.layout.note_row, null);
                LinearLayout.LayoutParams rowLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) noteRowHeight,
                        1f
                );
                row.setLayoutParams(rowLP);

                TextView noteView = row.findViewById(com.zallatix.backtrackit.R.id.label);
                FretZealotNoteCommand command = new FretZealotNoteCommand(fret, strIdx);

                // Cells shrink as the window widens: frets 0 to 21 (range 21) use 75%, 0 to 14
                // (range 14) use 85%, and 0 to 12 or narrower use full size.
                int fretRange = endFret - startFret;
                if (fretRange > 17) {
                    noteView.getLayoutParams().width = (int) (noteWidth * 0.75);
                    noteView.getLayoutParams().height = (int) (noteWidth * 0.75);
                    noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (noteTextSize * 0.75));
                } else if (fretRange > 12) {
                    noteView.getLayoutParams().width = (int) (noteWidth * 0.85);
                    noteView.getLayoutParams().height = (int) (noteWidth * 0.85);
                    noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (noteTextSize * 0.85));
                } else {
                    noteView.getLayoutParams().width = (int) (noteWidth);
                    noteView.getLayoutParams().height = (int) (noteWidth);
                    noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (noteTextSize));
                }

                // The first string drops its left connector and the last its right, so lines stop
                // at the outer strings.
                if (strIdx == 0) {
                    (row.findViewById(com.zallatix.backtrackit.R.id.left)).setBackgroundColor(Color.TRANSPARENT);
                } else if (strIdx == stringCount - 1) {
                    (row.findViewById(com.zallatix.backtrackit.R.id.right)).setBackgroundColor(Color.TRANSPARENT);
                }

                // The open-string column drops both connectors and the vertical bar.
                if (fret == 0) {
                    (row.findViewById(com.zallatix.backtrackit.R.id.left)).setBackgroundColor(Color.TRANSPARENT);
                    (row.findViewById(com.zallatix.backtrackit.R.id.right)).setBackgroundColor(Color.TRANSPARENT);
                    (row.findViewById(com.zallatix.backtrackit.R.id.vbar)).setVisibility(View.GONE);
                }

                String noteName = (String) allowedStrings.get(strIdx);

                // The open note is found in displayNoteNames and stepped up by fret with
                // wraparound: open index 4 at fret 10 in a 12-name table gives (4+10)%12 = 2. An
                // open name not in the table is kept unchanged for every fret.
                int noteIdx = -1;
                for (int j = 0; j < displayNoteNames.length; j++) {
                    if (displayNoteNames[j].equals(noteName)) {
                        noteIdx = j;
                        break;
                    }
                }
                if (noteIdx != -1) {
                    noteName = displayNoteNames[(noteIdx + fret) % displayNoteNames.length];
                }

                // Scale notes get a visible label and a device colour: red for the root, blue for
                // the rest.
                if (chordNotes.contains(noteName)) {

                    String localNoteName = MusicUtils.localizeNote(noteName, BacktrackitApp.namingConvention);
                    noteView.setText(localNoteName);
                    // These two localized labels are scaled to 76% of the current text size.
                    if ("Соль".equals(localNoteName) || "Соль#".equals(localNoteName)) {
                        noteView.setTextSize(MusicUtils2.pxToDp(noteView.getTextSize() * 0.76F, this));
                    }
                    if (noteName.equals(root)) {
                        noteView.setBackground(redNoteBackground);
                        command.setDefaultRedColor();
                    } else {
                        command.setBlueColor();
                    }
                    if (fret == 0) {
                        (row.findViewById(com.zallatix.backtrackit.R.id.hbar)).setBackgroundColor(Color.TRANSPARENT);
                        (row.findViewById(com.zallatix.backtrackit.R.id.vbar)).setVisibility(View.GONE);
                    }

                } else {
                    // Hidden cells stay in noteViews so view and command indices still line up;
                    // scrollToChord sets their commands to colour 0,0,0.
                    noteView.setVisibility(View.INVISIBLE);
                    if (fret == 0) {
                        (row.findViewById(com.zallatix.backtrackit.R.id.hbar)).setBackgroundColor(Color.TRANSPARENT);
                        (row.findViewById(com.zallatix.backtrackit.R.id.vbar)).setVisibility(View.GONE);
                    }
                }

                // The unlocalized name is kept as the tag; scrollToChord compares it against chord
                // note names.
                noteView.setTag(noteName);
                noteViews.add(noteView);
                if (fret <= endFret) {
                    noteCommands.add(command);
                }
                fretRow.addView(row);
            }

            TextView textView = new TextView(this);
            // Only marker frets get a number; the others get empty text so every column keeps the
            // same height.
            if (fret == 1 || fret == 3 || fret == 5 || fret == 7 || fret == 9 || fret == 12
                    || fret == 15 || fret == 17 || fret == 19 || fret == 21 || fret == 24) {
                textView.setText(String.valueOf(fret));
            } else {
                textView.setText("");
            }
            textView.setPadding(0, 10, 0, 0);
            textView.setTextColor(StatusBarUtils.sizeSmall);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(StatusBarUtils.regularTypeface);
            fretRow.addView(textView);

            if (reverseFretOrder) {
                contentContainer.addView(fretRow, 0);
            } else {
                contentContainer.addView(fretRow);
            }
        }

        // Frets below the window, and above it up to fret 14, get default commands appended after
        // the paired ones, so scrollToChord's index pairing covers only drawn cells. With endFret
        // 14 or more the second loop adds nothing.
        for (int j = 0; j < startFret; j++) {
            for (int k = 0; k < stringCount; k++) {
                noteCommands.add(new FretZealotNoteCommand(j, k));
            }
        }

        for (int j1 = endFret + 1; j1 < 15; j1++) {
            for (int k1 = 0; k1 < stringCount; k1++) {
                noteCommands.add(new FretZealotNoteCommand(j1, k1));
            }
        }

        // Applies the current chord colouring to the new grid at once.
        scrollToChord(chordIndex);
    }

    @Override
    public final void scrollToChord(int index) {
        // Outside sync mode labels keep the colours set by applyChordSelection and nothing is sent
        // to devices; an index outside the chord list is ignored as well.
        if (!syncMode) {
            return;
        }
        if (index >= 0 && index < chords.size()) {
            Chord chord = (Chord) chords.get(index);
            ArrayList chordNotes = chord.chordNotesNames;
            FretZealotNoteCommand command = null;
            TextView noteView = null;

            int k1 = 0;

            // Precedence per cell: in-chord root red, in-chord key note dark red, other chord
            // notes blue; out-of-chord cells turn grey, with the key note kept in a dimmed dark
            // red. The command at the same index, if any, follows the same choice.
            while (k1 < noteViews.size()) {
                noteView = (TextView) noteViews.get(k1);
                String noteName = "";
                command = null;
                if (k1 < noteCommands.size()) {
                    command = (FretZealotNoteCommand) noteCommands.get(k1);
                }
                try {
                    noteName = (String) noteView.getTag();

                    if (!chordNotes.contains(noteName)) {
                        noteView.setTextColor(offNoteTextColor);
                        if (displayNoteNames[keyIndex].equals(noteName)) {
                            noteView.setBackground(disabledDarkRedBackground);
                            if (command != null) {
                                command.setDarkRedColor();
                            }

                        } else {
                            noteView.setBackground(disabledNoteBackground);
                            if (command != null) {
                                command.setTransparentGrayColor();
                            }
                        }
                    } else {
                        noteView.setTextColor(Color.WHITE);
                        if (noteName.equals(chord.root)) {
                            noteView.setBackground(redNoteBackground);
                            if (command != null) {
                                command.setDefaultRedColor();
                            }
                        } else if (displayNoteNames[keyIndex].equals(noteName)) {
                            noteView.setBackground(darkRedNoteBackground);
                            if (command != null) {
                                command.setDarkRedColor();
                            }
                        } else {
                            noteView.setBackground(blueNoteBackground);
                            if (command != null) {
                                command.setBlueColor();
                            }
                        }
                    }
                    // Cells hidden as outside the scale get colour 0,0,0 on the device, overriding
                    // the choice above.
                    if (noteView.getVisibility() == View.INVISIBLE) {
                        if (command != null) {
                            command.setColor(0, 0, 0);
                        }
                    }
                    k1++;
                } catch (Exception localException) {
                    // A failure on one cell skips just that cell; the index still advances so the
                    // loop ends.
                    k1++;
                }
            }
            // The full list, filler entries included, goes to FretZealot if connected, otherwise
            // to AlroTro.
            if (FretZealotManager.getInstance(this).isConnected()) {
                FretZealotManager.getInstance(this).setNotes(noteCommands);
            } else if (AlroTroManager.getInstance(this).isConnected()) {
                AlroTroManager.getInstance(this).setNotes(noteCommands);
            }


        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the pending first-run callback so it cannot run after destroy, then ends the
        // AlroTro session.
        handler2.removeCallbacksAndMessages(null);
        AlroTroManager.getInstance(this).stopSession();
    }
}
