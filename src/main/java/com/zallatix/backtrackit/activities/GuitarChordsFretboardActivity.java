package com.zallatix.backtrackit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.chordprogression.guitar.GuitarFretboardView;
import com.zallatix.backtrackit.objects.Chord;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.prefs.PreferencesHolder;
import app.ui2.FretboardSpinnerListener;
import app.util.ArrayUtils;

/**
 * The notes of one chord (extras "keyindex" and "chordindex") over the whole guitar neck. The
 * last choice goes back to the caller under the same extras.
 */
public class GuitarChordsFretboardActivity extends AppCompatActivity {
    public int keyIndex;
    public int chordIndex;
    public GuitarFretboardView fretboardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyIndex = getIntent().getIntExtra("keyindex", 0);
        chordIndex = getIntent().getIntExtra("chordindex", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Spinner keySpinner = new Spinner(this);
        keySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MusicUtils.getNoteNames(BacktrackitApp.namingConvention)));
        keySpinner.setSelection(keyIndex, false);
        keySpinner.setOnItemSelectedListener(new FretboardSpinnerListener(this, 1));
        root.addView(keySpinner);
        Spinner chordSpinner = new Spinner(this);
        chordSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MusicUtils2.chordLabelsHtml));
        chordSpinner.setSelection(chordIndex, false);
        chordSpinner.setOnItemSelectedListener(new FretboardSpinnerListener(this, 0));
        root.addView(chordSpinner);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        fretboardView = new GuitarFretboardView(this, null);
        fretboardView.setTuning(PreferencesHolder.getInstance(this).getChordTuning());
        scrollView.addView(fretboardView);
        root.addView(scrollView);
        setContentView(root);
        drawFretboard(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.chordNames[chordIndex].toString());
    }

    /** Lays out every note of the neck from the root, then brings out the notes of the chord. */
    public final void drawFretboard(String key, String chordName) {
        fretboardView.setNoteIndex(ArrayUtils.indexOf(MusicUtils.noteNamesEnglish, key));
        fretboardView.setSelectedNote("Chromatic");
        fretboardView.rebuildFretboard();
        fretboardView.highlightChord(new Chord(key, chordName));
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("keyindex", keyIndex);
        result.putExtra("chordindex", chordIndex);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
