/*
 * Draws a two-octave keyboard for the selected scale and then, while syncMode is on, recolors its
 * markers for the chord at the current position. applyChordSelection works out the scale notes
 * from the root and the intervals, rebuilds contentContainer, and fills noteViews with every key,
 * each tagged with its note name. It then calls scrollToChord(chordIndex). scrollToChord walks
 * noteViews and only swaps marker backgrounds, so a key hidden because it is not in the scale
 * stays hidden. noteViews is cleared together with the container, so it always matches the keys on
 * screen.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.BaseSyncedActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;
import java.util.List;

// The syncedactivity for the keyboard implementation
public class PianoScaleSyncedActivity extends BaseSyncedActivity {
    public static final int DEFAULT_INDEX = 0;

    // Backgrounds of the note markers on the keyboard
    public Drawable disabledBackground;
    public Drawable rootNoteCircle;
    public Drawable grayNoteCircle;
    public Drawable darkRedBackground;
    public Drawable disabledRedBackground;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("PianoSyncedActivity", "onCreate");
        // The backgrounds are loaded before super.onCreate, so they are set before any base-class
        // setup runs.
        disabledBackground = getDrawable(R.drawable.rounded_disabled_piano_textview);
        rootNoteCircle = getDrawable(R.drawable.red_note_circle);
        grayNoteCircle = getDrawable(R.drawable.note_circle_gray_piano);
        darkRedBackground = getDrawable(R.drawable.rounded_dark_red_textview);
        disabledRedBackground = getDrawable(R.drawable.rounded_disable_red_textview);
        super.onCreate(savedInstanceState);
        MusicUtils.logEvent2(this, "Open Piano Scale Synced");
    }

    /**
     * Holds all 24 key views of the current keyboard in order, each tagged with its note name.
     */
    public final ArrayList < View > noteViews = new ArrayList < View > ();

    @Override
    public final void applyChordSelection(String chordRoot, String chordName) {
        List < String > notes = new ArrayList < String > ();
        int[] scaleIntervals = MusicUtils2.getScaleIntervals(chordName);
        int[] keyTable = MusicUtils2.naturalMinorScale;
        // The first name among the first 24 that equals the root is used. The notes are then the
        // root followed by root index plus each interval. For example, root D at 2 with intervals
        // {2, 4} gives indexes 4 and 6. noteNames has to reach the root index plus the largest
        // interval. A root that is not found leaves notes empty, and no marker is shown.
        for (int i = 0; i < 24; i++) {
            if (MusicUtils2.noteNames[i].equals(chordRoot)) {
                notes.add(MusicUtils2.noteNames[i]);
                for (int k = 0; k < scaleIntervals.length; k++) {
                    notes.add(MusicUtils2.noteNames[scaleIntervals[k] + i]);
                }
                break;
            }
        }
        // The keyboard and noteViews are cleared together, so scrollToChord only touches keys that
        // are on screen.
        contentContainer.removeAllViewsInLayout();
        noteViews.clear();
        ((LinearLayout) contentContainer).setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        LinearLayout.LayoutParams paramsBlack = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        LinearLayout keysLayout = new LinearLayout(this);
        keysLayout.setOrientation(LinearLayout.HORIZONTAL);
        keysLayout.setLayoutParams(params);
        for (int i = 0; i < noteNames.length; i++) {
            View key;
            if (noteNames[i].contains("#") == false) {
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
            // Every key whose name is in the scale shows a marker in both octaves, and both root
            // keys get the red circle.
            if (notes.contains(noteNames[i])) {
                if (chordRoot.equals(noteNames[i])) {
                    key.findViewById(R.id.pianoButton).setBackground(getDrawable(R.drawable.red_note_circle));
                }
                key.findViewById(R.id.pianoButton).setVisibility(View.VISIBLE);
            } else {
                key.findViewById(R.id.pianoButton).setVisibility(View.INVISIBLE);
            }
            // scrollToChord matches chord notes against this tag.
            key.setTag(noteNames[i]);
            noteViews.add(key);
            keysLayout.addView(key);
            if (noteNames[i].equals("E") || ((noteNames[i].equals("B")) && (i != noteNames.length - 1))) {
                View white1 = inflater.inflate(R.layout.piano_white_note_with_gap, null);
                white1.setLayoutParams(params);
                keysLayout.addView(white1);
            } else if (i == noteNames.length - 1) {
                View whiteEnd = inflater.inflate(R.layout.piano_white_note_margin_right, null);
                whiteEnd.setLayoutParams(paramsBlack);
                keysLayout.addView(whiteEnd);
            }
        }
        String chordsText = "";
        for (int i = 0; i < notes.size(); i++) {
            chordsText = chordsText + MusicUtils.localizeNote(notes.get(i), BacktrackitApp.namingConvention);
            if (i != notes.size() - 1) {
                chordsText = chordsText + "  ";
            }
        }
        TextView textView = new TextView(this);
        textView.setText(chordsText);
        textView.setTextColor(StatusBarUtils.sizeSmall);
        textView.setGravity(17);
        textView.setTypeface(StatusBarUtils.mediumTypeface);
        textView.setTextSize(24.0F);
        textView.setPadding(0, (int)(MusicUtils2.dpToPx(16.0F, this)), 0, 0);
        contentContainer.addView(keysLayout);
        contentContainer.addView(textView);
        // The new keys carry only scale markers, so chord coloring is applied at once for the
        // current chord.
        scrollToChord(chordIndex);
    }

    @Override
    public final void scrollToChord(int position) {
        // While syncMode is off, the keyboard keeps the scale markers set by applyChordSelection.
        if (!syncMode) {
            return;
        }
        Chord newChord = (Chord) chords.get(position);
        ArrayList < String > newChordNotes = newChord.chordNotesNames;
        for (View key : noteViews) {
            String tag;
            boolean isRootNote;
            try {
                // If the cast of the tag or the contains call throws, the key is skipped and keeps
                // its background.
                tag = (String) key.getTag();
                isRootNote = newChordNotes.contains(tag);
            } catch (Exception ex) {
                continue;
            }
            String[] noteNames = MusicUtils.noteNamesEnglish;
            try {
                // isRootNote is true for any note of the chord; the root itself is singled out
                // below by comparing with newChord.root. Example: with the note at keyIndex equal
                // to C and the chord G with notes G, B, D, the G keys get rootNoteCircle, B and D
                // get grayNoteCircle, the C keys get disabledRedBackground, and all other keys get
                // disabledBackground.
                if (!isRootNote) {
                    if (noteNames[keyIndex].equals(tag)) {
                        key.findViewById(R.id.pianoButton).setBackground(disabledRedBackground);
                    } else {
                        key.findViewById(R.id.pianoButton).setBackground(disabledBackground);
                    }
                } else {
                    String root = newChord.root;
                    if (tag.equals(root)) {
                        key.findViewById(R.id.pianoButton).setBackground(rootNoteCircle);
                    } else if (noteNames[keyIndex].equals(tag)) {
                        key.findViewById(R.id.pianoButton).setBackground(darkRedBackground);
                    } else {
                        key.findViewById(R.id.pianoButton).setBackground(grayNoteCircle);
                    }
                }
            } catch (Exception ex) {
                // a key that can't be updated keeps its current background
            }
        }
    }
}
