package com.zallatix.backtrackit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Chord;

import java.util.Arrays;
import java.util.LinkedHashSet;

import app.audio.ActionClickListener;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.ui2.BacktrackitBaseActivity;

/**
 * Guitar chord browser: pick a root and a chord type to see the chord shape (fret per string) and
 * its notes; the fretboard button shows the chord's notes over the whole neck.
 */
public class GuitarChordsActivity extends BacktrackitBaseActivity implements AdapterView.OnItemSelectedListener {
    /** Request code of GuitarChordsFretboardActivity, which returns its last key and chord. */
    public static final int FRETBOARD_REQUEST = 475;

    public int keyIndex;
    public int chordIndex;
    public Spinner keySpinner;
    public Spinner chordSpinner;
    public TextView shapeText;
    public TextView notesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        keySpinner = new Spinner(this);
        keySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MusicUtils.getNoteNames(BacktrackitApp.namingConvention)));
        root.addView(keySpinner);
        chordSpinner = new Spinner(this);
        chordSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MusicUtils2.chordLabelsHtml));
        root.addView(chordSpinner);
        shapeText = new TextView(this);
        shapeText.setTextSize(24);
        root.addView(shapeText);
        notesText = new TextView(this);
        root.addView(notesText);
        Button fretboard = new Button(this);
        fretboard.setText("Show on fretboard");
        fretboard.setOnClickListener(new ActionClickListener(12, this));
        root.addView(fretboard);
        setContentView(root);
        super.onCreate(savedInstanceState);
        keySpinner.setOnItemSelectedListener(this);
        chordSpinner.setOnItemSelectedListener(this);
        showChord();
        MusicUtils.logEvent2(this, "Open Guitar Chords");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == keySpinner) {
            keyIndex = position;
        } else {
            chordIndex = position;
        }
        showChord();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Shows the shape as the fret of each string, low E first ("x" for a muted string). */
    public final void showChord() {
        Chord chord = new Chord(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.chordNames[chordIndex].toString());
        StringBuilder shape = new StringBuilder();
        for (int fret : chord.chordNotes) {
            shape.append(fret < 0 ? "x" : String.valueOf(fret)).append(' ');
        }
        shapeText.setText(shape.toString().trim());
        // The notes come once per string that plays them; each is shown once.
        notesText.setText(TextUtils.join(" ", new LinkedHashSet<>(Arrays.asList(chord.getChordNotesText().trim().split(" ")))));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FRETBOARD_REQUEST && resultCode == RESULT_OK && data != null) {
            keySpinner.setSelection(data.getIntExtra("keyindex", keyIndex));
            chordSpinner.setSelection(data.getIntExtra("chordindex", chordIndex));
        }
    }
}
