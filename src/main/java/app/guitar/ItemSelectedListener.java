/*
 * Shared spinner listener for the fretboard screen. The kind picks which activity field receives
 * the selected position. Every selection then redraws the board and restarts the hide timer of the
 * controls.
 */
package app.guitar;

import android.view.View;
import android.widget.AdapterView;

import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;

/**
 * Spinners of the looper fretboard screen: kind 0 start fret, 1 end fret (its list starts at
 * fret 3), 2 key, 3 scale. Each change redraws the fretboard.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final TaltaVelGuitarScalesActivity activity;
    public final int kind;

    public ItemSelectedListener(TaltaVelGuitarScalesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // The start fret equals the position. Example: position 2 sets fret 2.
                activity.startFret = position;
                break;
            case 1:
                // The end-fret list is offset by three. Example: position 0 means fret 3, and
                // position 9 means fret 12.
                activity.endFret = position + 3;
                break;
            case 2:
                activity.rootNoteIndex = position;
                break;
            // Kind 3, and any other kind, sets the scale index.
            default:
                activity.scaleIndex = position;
                break;
        }
        // The field is written before the redraw, so the board drawn here can reflect the new
        // choice.
        activity.updateFretboard();
        activity.scheduleControlsHide();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
