/*
 * Redraws a chord diagram on the guitar fretboard screen when either of two spinners changes. Mode
 * 0 is the chord spinner and stores chordIndex; any other mode is the key spinner and stores
 * keyIndex. Both then call drawFretboard with the English note name for keyIndex and the chord
 * name for chordIndex, so each spinner reuses the other's last stored index.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.zallatix.backtrackit.activities.GuitarChordsFretboardActivity;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

public final class FretboardSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final GuitarChordsFretboardActivity activity;

    public FretboardSpinnerListener(GuitarChordsFretboardActivity guitarChordsFretboardActivity, int i) {
        this.mode = i;
        this.activity = guitarChordsFretboardActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                GuitarChordsFretboardActivity guitarChordsFretboardActivity = this.activity;
                guitarChordsFretboardActivity.chordIndex = i;
                // Positions index noteNamesEnglish and chordNames directly, so the spinner
                // contents must line up with those arrays; a position past an array's end throws.
                String str = MusicUtils.noteNamesEnglish[guitarChordsFretboardActivity.keyIndex];
                guitarChordsFretboardActivity.drawFretboard(str, MusicUtils2.chordNames[i].toString());
                return;
            default:
                GuitarChordsFretboardActivity guitarChordsFretboardActivity2 = this.activity;
                guitarChordsFretboardActivity2.keyIndex = i;
                String str2 = MusicUtils.noteNamesEnglish[i];
                guitarChordsFretboardActivity2.drawFretboard(str2, MusicUtils2.chordNames[guitarChordsFretboardActivity2.chordIndex].toString());
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // No mode reacts to a cleared selection.
        switch (this.mode) {
        }
    }
}
