/*
 * Leaves every touch to the RecyclerView and its children: onTouchEvent and
 * onRequestDisallowInterceptTouchEvent do nothing, so registering it does not change gesture
 * handling.
 */
package app.ui.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Never intercepts touches: onInterceptTouchEvent returns false for every event.
 */
public final class ScrollTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getAction();
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
