/*
 * Touch listener whose kind decides what its target is. With kind 0 the target is a
 * TrackViewHolder, and a finger going down starts a drag of that row through its DrummerActivity.
 * With any other kind the target is a TapDetector, updated on each finger lift. It always returns
 * false, so the view still handles the event itself.
 */
package app.drummer;

import android.view.MotionEvent;
import android.view.View;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;

import gestures.TapDetector;

public final class TouchActionListener implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                TrackViewHolder trackViewHolder = (TrackViewHolder) this.target;

                if (event.getActionMasked() == 0) {
                    DrummerActivity drummerActivity = trackViewHolder.drummerActivity;
                    if (drummerActivity != null) {
                        drummerActivity.onStartDrag(trackViewHolder);
                        break;
                    }
                }
                break;
            default:
                TapDetector tapDetector = (TapDetector) this.target;

                if (event.getAction() == 1) {
                    // The gap between lifts decides whether this tap continues a sequence. A lift
                    // 250 ms after the last one leaves isTapReady as it is, while 400 ms, or a
                    // negative gap after a clock change, clears it before notifyTap. The flag and
                    // time are set afterwards, so the next lift is measured from this one.
                    long l = System.currentTimeMillis() - tapDetector.lastTapTime;
                    // a tap more than 300 ms after the previous one is not part of the same sequence
                    if (!(l >= 0L && l <= 300L))
                        tapDetector.isTapReady = false;

                    tapDetector.notifyTap();
                    tapDetector.isTapReady = true;
                    tapDetector.lastTapTime = System.currentTimeMillis();
                }
        }
        return false;
    }
}
