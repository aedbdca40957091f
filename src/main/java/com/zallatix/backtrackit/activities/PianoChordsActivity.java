/*
 * Turns a chord, given as an array with one entry per position and -1 for unused ones, into a
 * sorted set of note names with the root first. It then rebuilds the inherited container as a
 * 24-key, two-octave keyboard row with a line of localized note names below it. Each chord note
 * gets a marker once, going upward from the first root key. container, inflater and emptyView come
 * from SpinnerBaseActivity. onCreate loads noteCircleDrawable before super.onCreate, so the
 * drawable is already set if the base class draws during its own setup.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.sort.SortComparator;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.SpinnerBaseActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.core.view.WindowCompat;

// Shows the notes of the selected chord on a piano keyboard
public class PianoChordsActivity extends SpinnerBaseActivity {
    @Override
    public final int getSpinnerItemLayout() {
        return R.layout.piano_spinneritem;
    }

    public Drawable noteCircleDrawable;

    // Draws the notes of the given chord voicing on a two-octave keyboard, starting from the root
    @Override
    public final void applyPresets(String currentKey, int[] chord) {
        // Each entry other than -1 is looked up at value*6 + position, so fourthsNamesEnglish is
        // read in rows of six. For example, value 2 at position 1 reads index 13. The set drops a
        // note that occurs at several positions.
        Set < String > notesSet = new HashSet < String > ();
        for (int i = 0; i < chord.length; i++) {
            if (chord[i] != -1) {
                String str = MusicUtils.fourthsNamesEnglish[(chord[i] * 6) + i];
                notesSet.add(str);
            }
        }
        List < String > notes = new ArrayList < String > (notesSet);
        // After sorting, the list is rotated so the root comes first. For example, [C, E, G] with
        // key E has index 1, and rotating by -1 gives [E, G, C]. A key that is missing gives -1,
        // and a root already at 0 gives 0; in both cases no rotation happens.
        Collections.sort(notes, new SortComparator(7));
        int rootIndex = notes.indexOf(currentKey);
        if (rootIndex > 0) {
            Collections.rotate(notes, -rootIndex);
        }
        container.setOrientation(LinearLayout.VERTICAL);
        container.removeAllViewsInLayout();
        int foundIndex;
        boolean foundRoot;
        // Two octaves from C to B. Names containing "#" become black keys and the rest become
        // white keys.
        String[] noteNames = {
            "C",
            "C#",
            "D",
            "D#",
            "E",
            "F",
            "F#",
            "G",
            "G#",
            "A",
            "A#",
            "B",
            "C",
            "C#",
            "D",
            "D#",
            "E",
            "F",
            "F#",
            "G",
            "G#",
            "A",
            "A#",
            "B"
        };
        // Every key, gap and margin gets weight 1 at full size, so all slots share the row width
        // equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        LinearLayout.LayoutParams paramsBlack = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        LinearLayout keysLayout = new LinearLayout(this);
        keysLayout.setOrientation(LinearLayout.HORIZONTAL);
        keysLayout.setLayoutParams(params);
        // foundIndex counts the markers shown so far. foundRoot turns true at the first key that
        // matches the root.
        foundIndex = 0;
        foundRoot = false;
        for (int i = 0; i < noteNames.length; i++) {
            View key;
            if (!noteNames[i].contains("#")) {
                key = inflater.inflate(R.layout.piano_white_note, null);
            } else {
                key = inflater.inflate(R.layout.piano_black_note, null);
            }
            key.setLayoutParams(params);
            if (i == 0) {
                View marginWhite = inflater.inflate(R.layout.piano_white_note_margin_left, null);
                marginWhite.setLayoutParams(paramsBlack);
                keysLayout.addView(marginWhite);
            }
            // Markers start only at the first root key, and they stop once foundIndex reaches the
            // note count, so each chord note shows exactly once. Example: notes [E, G, C] with key
            // E. C at 0 stays hidden because the root has not been reached. E at 4, G at 7 and C
            // at 12 are shown, which makes foundIndex 3, so E at 16 and G at 19 stay hidden. If
            // the key is not among the notes, no marker is shown at all.
            if (foundIndex < notes.size() && notes.contains(noteNames[i])) {
                if (currentKey.equals(noteNames[i])) {
                    foundRoot = true;
                    key.findViewById(R.id.pianoButton).setBackground(noteCircleDrawable);
                }
                if (foundRoot) {
                    key.findViewById(R.id.pianoButton).setVisibility(View.VISIBLE);
                    foundIndex++;
                } else {
                    key.findViewById(R.id.pianoButton).setVisibility(View.INVISIBLE);
                }
            } else {
                key.findViewById(R.id.pianoButton).setVisibility(View.INVISIBLE);
            }
            keysLayout.addView(key);
            // No sharp follows E or B, so a gap view fills that slot to keep the white/black
            // spacing. The last B gets the right margin instead.
            if (noteNames[i].equals("E") || (noteNames[i].equals("B") && i != noteNames.length - 1)) {
                View white1 = inflater.inflate(R.layout.piano_white_note_with_gap, null);
                white1.setLayoutParams(params);
                keysLayout.addView(white1);
            } else if (i == noteNames.length - 1) {
                View whiteEnd = inflater.inflate(R.layout.piano_white_note_margin_right, null);
                whiteEnd.setLayoutParams(paramsBlack);
                keysLayout.addView(whiteEnd);
            }
        }
        // The localized names are joined with two spaces in rotated order, giving for example "E
        // G  C".
        StringBuilder chordNotesText = new StringBuilder();
        for (int noteIndex = 0; noteIndex < notes.size(); noteIndex++) {
            chordNotesText.append(MusicUtils.localizeNote(notes.get(noteIndex), BacktrackitApp.namingConvention));
            if (noteIndex != notes.size() - 1) {
                chordNotesText.append("  ");
            }
        }
        TextView notesTextView = new TextView(this);
        notesTextView.setText(chordNotesText.toString());
        notesTextView.setTextColor(StatusBarUtils.sizeSmall);
        // 17 is Gravity.CENTER, which combines horizontal and vertical centering.
        notesTextView.setGravity(17);
        notesTextView.setTypeface(StatusBarUtils.mediumTypeface);
        notesTextView.setTextSize(24.0F);
        // A 16dp top padding is converted to pixels.
        notesTextView.setPadding(0, (int)(MusicUtils2.dpToPx(16.0F, this)), 0, 0);
        container.addView(keysLayout);
        container.addView(notesTextView);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout and the marker drawable are set up before super.onCreate runs.
        setContentView(R.layout.piano_chords_activity);
        View mainLayout = findViewById(R.id.mainLayout);
        noteCircleDrawable = getDrawable(R.drawable.red_note_circle);
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyPaddingInsets(mainLayout);
        MusicUtils.logEvent2(this, "Open Piano Chords");
    }
}
