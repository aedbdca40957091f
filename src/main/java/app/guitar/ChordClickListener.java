/*
 * One click listener class for the fretboard screen, with the action fixed by kind at
 * construction. Any kind other than 3 and 4 toggles the controls.
 */
package app.guitar;

import android.view.View;

import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;

/**
 * Clicks of the looper fretboard screen: kinds 0 to 2 are the chord areas and the background,
 * which show or hide the controls; 3 is the back button; 4 plays or pauses the looper.
 */
public final class ChordClickListener implements View.OnClickListener {
    public final TaltaVelGuitarScalesActivity activity;
    public final int kind;

    public ChordClickListener(TaltaVelGuitarScalesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                // The back button closes the screen directly; the hide timer is not touched.
                activity.finish();
                return;
            case 4:
                // Playback is toggled first, and then the hide timer is restarted so the controls
                // stay visible after the tap.
                activity.chordPlayer.togglePlayback();
                // Touching the controls restarts their hide timer.
                activity.scheduleControlsHide();
                return;
            default:
                // Kinds 0 to 2, and any unknown kind, end up here.
                activity.toggleControls();
        }
    }
}
