/*
 * Shows a keyboard for the chord at the current pager position of BaseSizeActivity's chord list.
 * setupViews builds one keyboard view for each distinct Chord up front and stores it in
 * chordViews, keyed by the Chord's own equality. scrollToChord then only swaps the cached view
 * into buttonRow and copies the view's tag text into chordNameView. scrollToChord therefore relies
 * on setupViews having already built an entry for that chord. Unlike PianoChordsActivity, every
 * key whose name is a chord note is marked, in both octaves.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.BaseSizeActivity;

import app.notes.NoteComparator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.core.view.WindowCompat;

public class PianoChordsSyncedActivity extends BaseSizeActivity
    implements View.OnClickListener {
    // Shows the notes of the displayed chord
    public TextView chordNameView;

    @Override
    public final int getChordTextSize() {
        // getDimension returns pixels as a float, and the cast truncates them to an int.
        return (int) getResources().getDimension(R.dimen.detail_chord_text_size_big);
    }

    @Override
    public final int getPagerPadding() {
        // The padding is one third of the screen height; for example, a height of 1920 gives 640.
        return BacktrackitApp.instance.getScreenHeight() / 3;
    }
    @Override
    public final int getPagerHeight() {
        return ViewPager.LayoutParams.WRAP_CONTENT;
    }


    // one of these is displayed at a time, depending on the currently displayed chord
    public final HashMap<Chord, View> chordViews = new HashMap<>();

    // Shows the prebuilt keyboard of the chord at the given position
    @Override
    public final void scrollToChord(int position) {
        Chord chordAtPosition = (Chord) chords.get(position);
        // A view can have only one parent. Clearing the row first lets the same cached view be
        // added again on a later scroll.
        buttonRow.removeAllViews();
        View pianoSync = chordViews.get(chordAtPosition);
        buttonRow.addView(pianoSync);
        // The tag holds the chord's getChordNotesText, which setupViews stores on each view.
        chordNameView.setText(String.valueOf(pianoSync.getTag()));
    }

    // Builds a keyboard view once for every distinct chord
    @Override
    public final void setupViews() {
        // The unchecked cast assumes every item in chords is a Chord.
        for (Chord unselectedChord: (List<Chord>) chords) { // for every chord
            if (!chordViews.containsKey(unselectedChord)) { // every chord is there only once in chordViews, for every key and intervals
                String chordKey = unselectedChord.root;
                // The root's index and the chord type select row chordVoicing and column
                // chordScale of colorTable, which is read in rows of 30. For example, index 2 with
                // type 5 reads entry 65.
                int chordScale = MusicUtils.getChordType(unselectedChord.scale);
                int chordVoicing = MusicUtils.getChordIndex(chordKey);
                int[] chord = StatusBarUtils.colorTable[chordVoicing * 30 + chordScale];

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Drawable csd = getDrawable(R.drawable.red_note_circle);

                LinearLayout viewLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
                viewLayout.setLayoutParams(layoutParams);

                // Same lookup as in PianoChordsActivity: each entry other than -1 reads
                // fourthsNamesEnglish at value*6 + position, and the set drops repeats.
                Set<String> notesSet = new HashSet<>();
                for (int i = 0; i < chord.length; i++) {
                    if (chord[i] != -1) {
                        String str = MusicUtils.fourthsNamesEnglish[(chord[i] * 6) + i];
                        notesSet.add(str);
                    }
                }
                List<String> notes = new ArrayList<>(notesSet);
                Collections.sort(notes, new NoteComparator(0));

                // The list is rotated so the root comes first. A root that is missing (-1) or
                // already first (0) leaves the order unchanged.
                int rootIndex = notes.indexOf(chordKey);
                if (rootIndex > 0) {
                    Collections.rotate(notes, -rootIndex);
                }

                viewLayout.setOrientation(LinearLayout.VERTICAL);
                viewLayout.removeAllViewsInLayout();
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
                // Every slot gets weight 1, so keys, gaps and margins share the row width equally.
                LinearLayout.LayoutParams paramsBlack = new LinearLayout.LayoutParams(-1, -1, 1.0F);
                LinearLayout keysLayout = new LinearLayout(this);
                keysLayout.setOrientation(LinearLayout.HORIZONTAL);
                keysLayout.setLayoutParams(layoutParams);
                for (int i = 0; i < noteNames.length; i++) {
                    View egyNote;
                    if (!noteNames[i].contains("#")) {
                        egyNote = inflater.inflate(R.layout.piano_white_note, null);
                    } else {
                        egyNote = inflater.inflate(R.layout.piano_black_note, null);
                    }
                    egyNote.setLayoutParams(layoutParams);
                    if (i == 0) {
                        View feherMarginBal = inflater.inflate(R.layout.piano_white_note_margin_left, null);
                        feherMarginBal.setLayoutParams(paramsBlack);
                        keysLayout.addView(feherMarginBal);
                    }
                    // There is no root-first counting here, so every key that matches a chord note
                    // gets a marker. For C major, both C keys, both E keys and both G keys are
                    // marked, and the two C keys get the red circle.
                    if (notes.contains(noteNames[i])) {
                        if (chordKey.equals(noteNames[i])) {
                            egyNote.findViewById(R.id.pianoButton).setBackground(csd);
                        }
                        egyNote.findViewById(R.id.pianoButton).setVisibility(View.VISIBLE);
                    } else {
                        egyNote.findViewById(R.id.pianoButton).setVisibility(View.INVISIBLE);
                    }
                    keysLayout.addView(egyNote);
                    // A gap view follows E and every B except the last, because no sharp comes
                    // next. The final B gets the right margin.
                    if (noteNames[i].equals("E") || (noteNames[i].equals("B") && i != noteNames.length - 1)) {
                        View feherThin = inflater.inflate(R.layout.piano_white_note_with_gap, null);
                        feherThin.setLayoutParams(layoutParams);
                        keysLayout.addView(feherThin);
                    } else if (i == noteNames.length - 1) {
                        View feherMarginJobb = inflater.inflate(R.layout.piano_white_note_margin_right, null);
                        feherMarginJobb.setLayoutParams(paramsBlack);
                        keysLayout.addView(feherMarginJobb);
                    }
                }
                // The text under the keys joins the sorted, rotated note names with two spaces.
                String chordsText = "";
                for (int i = 0; i < notes.size(); i++) {
                    chordsText = String.valueOf(chordsText) + MusicUtils.localizeNote(notes.get(i), BacktrackitApp.namingConvention);
                    if (i != notes.size() - 1) {
                        chordsText = String.valueOf(chordsText) + "  ";
                    }
                }
                TextView textView = new TextView(this);
                textView.setText(chordsText);
                textView.setTextColor(StatusBarUtils.sizeSmall);
                textView.setGravity(17);
                textView.setTypeface(StatusBarUtils.mediumTypeface);
                textView.setTextSize(24.0F);
                textView.setPadding(0, (int)(MusicUtils2.dpToPx(16.0F, this)), 0, 0);
                viewLayout.addView(keysLayout);
                viewLayout.addView(textView);
                // The name shown by scrollToChord comes from this tag, not from the text built
                // above.
                viewLayout.setTag(unselectedChord.getChordNotesText());
                chordViews.put(unselectedChord, viewLayout);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // chordNameView is looked up before super.onCreate.
        setContentView(R.layout.piano_chords_synced_activity);
        chordNameView = findViewById(R.id.pianoSyncedChordName);
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyPaddingInsets(findViewById(R.id.activity_main_corner_layout));
        MusicUtils.logEvent2(this, "Open Piano Chords Synced");
    }
}
