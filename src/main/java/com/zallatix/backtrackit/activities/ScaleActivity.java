/*
 * Shows the notes of a chosen key and scale, either on a scrolling guitar fretboard or, in piano
 * mode, as a line of localized note names, and plays them through a NotePlayer. The intent extras
 * set keyIndex and scaleIndex before any view exists, and the panel's spinners pass their changes
 * to listener classes that are given this activity. scaleNotes is the single source of notes for
 * both drawing and playback. Piano mode leaves fretboardView and endFretSpinner null, and the
 * methods check for that. As the PlaybackListener given to NotePlayer, the activity re-enables the
 * play button when the last note completes or playback stops.
 */
package com.zallatix.backtrackit.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.chordprogression.guitar.GuitarFretboardView;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.prefs.PreferencesHolder;
import app.progress.Note;
import app.progress.NotePlayer;
import app.progress.PlaybackListener;
import app.progress.SpinnerItemSelectedListener;
import app.progress.TapScoreRunnable;
import app.tuning.ChordTuning;
import app.ui2.OverlayPermissionClickListener;
import app.ui2.ScaleActivityClickListener;
import app.ui2.ScaleActivityRunnable;
import app.ui2.ScaleSpinnerListener;
import app.util.ArrayUtils;

import java.util.ArrayList;

/**
 * Scale viewer: a guitar fretboard (or, with extra "ispiano", the note names for piano) of the key
 * and scale picked in the options panel, with a button that plays the scale. Extras "key" (e.g.
 * "Amaj") and "scale" ("maj" or "min") preselect them. The floating button returns "keyindex" and
 * "scaleindex" to the caller, which shows the floating fretboard.
 */
public class ScaleActivity extends AppCompatActivity implements PlaybackListener {
    public int keyIndex;
    public int scaleIndex;
    public int startFret;
    public int endFret = 12;
    public boolean isPiano;
    /** True while the scale plays; blocks the play button. */
    public boolean isBusy;
    /** True while the options panel is shown. */
    public boolean fretboardReady;
    public ChordTuning tuning = ChordTuning.STANDARD;
    /** Plays the notes of the current scale. */
    public NotePlayer presenter;
    public GuitarFretboardView fretboardView;
    public TextView pianoScaleText;
    /** The play button. */
    public View floatingButton;
    /** The options panel with the key, scale, fret and tuning spinners. */
    public View floatingPanel;
    public Spinner endFretSpinner;
    public Dialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPiano = getIntent().getBooleanExtra("ispiano", false);
        String key = getIntent().getStringExtra("key");
        // The last three characters are the scale, so "Amaj" looks up "A" and "C#min" looks up
        // "C#". A key of three or fewer characters keeps index 0, and so does a root that is not
        // in the list, through the max of -1 and 0.
        if (key != null && key.length() > 3) {
            keyIndex = Math.max(0, ArrayUtils.indexOf(MusicUtils.noteNamesEnglish, key.substring(0, key.length() - 3)));
        }
        // Any scale extra other than "min" keeps index 0.
        if ("min".equals(getIntent().getStringExtra("scale"))) {
            scaleIndex = 1;
        }
        // The saved tuning replaces the field's default before the fretboard and the tuning
        // spinner read it.
        tuning = PreferencesHolder.getInstance(this).getChordTuning();
        presenter = new NotePlayer(this, this);

        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        if (isPiano) {
            pianoScaleText = new TextView(this);
            pianoScaleText.setTextSize(22);
            pianoScaleText.setGravity(Gravity.CENTER);
            // Width -1 (match parent), height 0 with weight 1: the text or fretboard takes all the
            // height the button row leaves.
            content.addView(pianoScaleText, new LinearLayout.LayoutParams(-1, 0, 1f));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(this);
            fretboardView = new GuitarFretboardView(this, null);
            fretboardView.setTuning(tuning);
            scrollView.addView(fretboardView);
            content.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        LinearLayout buttons = new LinearLayout(this);
        floatingButton = addButton(buttons, "Play", new ScaleActivityClickListener(this, 0));
        addButton(buttons, "Options", new ScaleActivityClickListener(this, 1));
        // Piano mode has no fretboard, so it gets no floating fretboard button.
        if (!isPiano) {
            addButton(buttons, "Floating fretboard", new OverlayPermissionClickListener(this, 0));
        }
        content.addView(buttons);
        root.addView(content);

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xF0202020);
        Spinner keySpinner = addSpinner(panel, MusicUtils.getNoteNames(BacktrackitApp.namingConvention), keyIndex);
        keySpinner.setOnItemSelectedListener(new ScaleSpinnerListener(this, 1));
        Spinner scaleSpinner = addSpinner(panel, MusicUtils2.scaleNames, scaleIndex);
        scaleSpinner.setOnItemSelectedListener(new ScaleSpinnerListener(this, 0));
        if (!isPiano) {
            ArrayList<Integer> startFrets = new ArrayList<>();
            // Start frets run from 0 to 20. The highest, 20, still leaves end frets 23 and 24, so
            // the end-fret list is never empty.
            for (int fret = 0; fret < 21; fret++) {
                startFrets.add(fret);
            }
            Spinner startFretSpinner = addSpinner(panel, startFrets.toArray(), 0);
            startFretSpinner.setOnItemSelectedListener(new ScaleSpinnerListener(this, 2));
            // Created empty and filled by populateEndFretSpinner, which derives its entries from
            // startFret and endFret.
            endFretSpinner = addSpinner(panel, new Object[0], 0);
            populateEndFretSpinner();
            endFretSpinner.setOnItemSelectedListener(new ScaleSpinnerListener(this, 3));
            ChordTuning[] tunings = ChordTuning.values();
            Spinner tuningSpinner = addSpinner(panel, tunings, tuning.ordinal());
            tuningSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, tunings, 2));
        }
        floatingPanel = panel;
        // -1 wide and -2 (wrap content) high, pinned to the bottom and drawn over the content in
        // the FrameLayout.
        root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        // The panel starts out of view below its place and slides in once laid out.
        panel.post(new ScaleActivityRunnable(this, 0));
        panel.postDelayed(new ScaleActivityRunnable(this, 2), 500);

        if (isPiano) {
            // Both paths look the names up by index in the English tables, so the methods always
            // receive English key and scale names, whatever the display convention.
            showPianoScale(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[scaleIndex]);
        } else {
            updateFretboard(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[scaleIndex]);
        }
        MusicUtils.logEvent2(this, isPiano ? "Open Piano Scales" : "Open Guitar Scales");
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    private Spinner addSpinner(LinearLayout parent, Object[] items, int selection) {
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items));
        spinner.setSelection(selection, false);
        parent.addView(spinner);
        return spinner;
    }

    /** End frets run from 3 frets above the start fret up to 24. */
    public final void populateEndFretSpinner() {
        ArrayList<Integer> endFrets = new ArrayList<>();
        // With startFret 0 the list runs from 3 to 24 and the default endFret 12 sits at position
        // 9. With startFret 10 it runs from 13 to 24, endFret 12 is raised to 13 and position 0 is
        // selected.
        for (int fret = startFret + 3; fret < 25; fret++) {
            endFrets.add(fret);
        }
        // Without this raise, indexOf would return -1 for an end fret that lies below the list.
        if (endFret < startFret + 3) {
            endFret = startFret + 3;
        }
        endFretSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, endFrets));
        endFretSpinner.setSelection(endFrets.indexOf(endFret), false);
    }

    /** Draws the scale on the fretboard between startFret and endFret and readies its playback. */
    public final void updateFretboard(String key, String scale) {
        // Null in piano mode; the notes are still handed to the player below.
        if (fretboardView != null) {
            fretboardView.setTuning(tuning);
            fretboardView.setNoteIndex(ArrayUtils.indexOf(MusicUtils.noteNamesEnglish, key));
            fretboardView.setSelectedNote(scale);
            fretboardView.setStartFret(startFret);
            fretboardView.setMaxFret(endFret);
            fretboardView.rebuildFretboard();
        }
        presenter.setNotes(scaleNotes(key, scale));
    }

    /** A new key or scale shows the whole neck again, frets 0 to 12. */
    public final void resetFretboard(String key, String scale) {
        startFret = 0;
        endFret = 12;
        // The end spinner exists only in guitar mode; refilling it shows the reset end fret of 12.
        if (endFretSpinner != null) {
            populateEndFretSpinner();
        }
        updateFretboard(key, scale);
    }

    public final void showPianoScale(String key, String scale) {
        Note[] notes = scaleNotes(key, scale);
        StringBuilder text = new StringBuilder();
        // Two spaces separate the names, and trim drops the trailing pair.
        for (Note note : notes) {
            text.append(MusicUtils.localizeNote(note.name, BacktrackitApp.namingConvention)).append("  ");
        }
        pianoScaleText.setText(text.toString().trim());
        presenter.setNotes(notes);
    }

    /** The scale from the root in the third octave up to the root an octave higher. */
    public static Note[] scaleNotes(String key, String scale) {
        int[] intervals = MusicUtils2.getScaleIntervals(scale);
        // ALL_NOTES starts at C1; A is 9 semitones above C.
        int root = 24 + (ArrayUtils.indexOf(MusicUtils.noteNamesEnglish, key) + 9) % 12;
        // One slot for the root, one per interval and one for the octave: six intervals give eight
        // notes.
        Note[] notes = new Note[intervals.length + 2];
        notes[0] = Note.ALL_NOTES[root];
        for (int i = 0; i < intervals.length; i++) {
            notes[i + 1] = Note.ALL_NOTES[root + intervals[i]];
        }
        notes[notes.length - 1] = Note.ALL_NOTES[root + 12];
        return notes;
    }

    public final void showFloatingPanel() {
        floatingPanel.setVisibility(View.VISIBLE);
        // Slides the panel back to its laid-out place.
        floatingPanel.animate().translationY(0f).setDuration(300L).withEndAction(new ScaleActivityRunnable(this, 3));
    }

    public final void hideFloatingPanel() {
        // Moving the panel down by its own height puts a bottom-aligned panel just out of view.
        // The height is read before the animation starts and passed on to the end action.
        float height = floatingPanel.getHeight();
        floatingPanel.animate().translationY(height).setDuration(300L).withEndAction(new TapScoreRunnable(this, height, 1));
    }

    /** Asks for the overlay permission that the floating fretboard needs. */
    public final void showPermissionDialog() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("Allow display over other apps to show the floating fretboard.");
        content.addView(message);
        addButton(content, "Allow", new OverlayPermissionClickListener(this, 1));
        addButton(content, "Cancel", new OverlayPermissionClickListener(this, 2));
        permissionDialog = new AlertDialog.Builder(this).setView(content).create();
        permissionDialog.show();
    }

    @Override
    public void onNoteCompleted(int index) {
        // The player reports every note, but only the last index of the current notes counts as
        // the end of the scale, which is handled like a stop. notes may be null before any scale
        // has been set.
        if (presenter.notes != null && index == presenter.notes.length - 1) {
            onPlaybackStopped(index);
        }
    }

    @Override
    public void onPlaybackStopped(int index) {
        // Re-enables the play button and makes it opaque again, whether playback ended by itself
        // or was stopped.
        isBusy = false;
        floatingButton.setEnabled(true);
        floatingButton.setAlpha(1.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any notes still sounding before the player's resources are released.
        presenter.stopAll();
        presenter.release();
    }
}
