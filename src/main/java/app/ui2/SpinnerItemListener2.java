/*
 * Listener shared by the three spinners of the synced guitar scale screen. It writes the chosen
 * value into the activity's start fret, end fret or tuning field, then redraws with the current
 * key and mode and scrolls back to the current chord.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.tuning.ChordTuning;

import com.zallatix.backtrackit.activities.GuitarScaleSyncedActivity;

/**
 * Spinners of the synced guitar scale screen: kind 0 start fret, 1 end fret (its list starts at
 * fret 3), 2 tuning. Each change rebuilds the fretboard and recolours the current chord.
 */
public final class SpinnerItemListener2 implements AdapterView.OnItemSelectedListener {
    public final GuitarScaleSyncedActivity activity;
    public final int kind;

    public SpinnerItemListener2(GuitarScaleSyncedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GuitarScaleSyncedActivity a = this.activity;
        switch (kind) {
            case 0:
                a.startFret = position;
                break;
            case 1:
                // The end-fret list begins at fret 3, so position 0 means fret 3 and position 2
                // means fret 5.
                a.endFret = position + 3;
                break;
            default:
                // Tuning positions index scaleTypes, so the spinner has to list the tunings in
                // that same order.
                a.scaleType = (ChordTuning) a.scaleTypes.get(position);
                break;
        }
        // The stored key and mode indices are turned back into English note and scale names, so
        // the redraw keeps the user's current choice.
        a.applyChordSelection(MusicUtils.noteNamesEnglish[a.keyIndex], MusicUtils2.scaleNames[a.modeIndex]);
        a.scrollToChord(a.chordIndex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
