/*
 * Click listener whose two modes each copy a static field of an activity into a local variable and
 * return, so a click on a view using it has no further visible effect.
 */
package app.audio;

import android.view.View;

import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

public final class ClickListener implements android.view.View.OnClickListener {
    public final int mode;


    public ClickListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                int i = SplitTrackActivity.DEFAULT_ACTION;
                break;
            default:
                int i2 = TaltaVelGuitarScalesActivity.INITIAL_VALUE;
                break;
        }
    }
}
