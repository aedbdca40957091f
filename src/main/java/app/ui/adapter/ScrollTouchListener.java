package app.ui.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.g0_2;

/**
 * Never intercepts touches: a returns false for every event.
 */
public final class ScrollTouchListener implements g0_2 {
    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public final boolean a(MotionEvent motionEvent) {
        motionEvent.getAction();
        return false;
    }

    @Override
    public final void b(boolean z) {
    }
}
