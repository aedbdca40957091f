/*
 * Smooth scroller for RecyclerView whose timing and targeting depend on a mode fixed at
 * construction, with obj carrying the helper that mode needs. Mode 0 takes its scroll direction
 * from a SpeedyLinearLayoutManager and spends much longer per pixel than the base class. Mode 1
 * scrolls fast, caps the time, and settles on the position a PagerSnapHelper picks. Mode 2 reports
 * no distance and no direction. Any other mode value behaves like a plain LinearSmoothScroller.
 */
package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.zallatix.backtrackit.ui.SpeedyLinearLayoutManager;

// mode 0: SpeedyLinearLayoutManager, mode 1: snapping via PagerSnapHelper, mode 2: CarouselLayoutManager
public final class MultiModeSmoothScroller extends LinearSmoothScroller {
    public final int mode;
    /**
     * Must be a SpeedyLinearLayoutManager in mode 0 and a PagerSnapHelper in mode 1, or the casts
     * below throw; other modes ignore it.
     */
    public final Object obj;

    public MultiModeSmoothScroller(int targetMode, Context context, Object obj) {
        super(context);

        mode = targetMode;

        this.obj = obj;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 2:
                // With zero distance on both axes the base onTargetFound computes a time of 0 and
                // leaves the action untouched.
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 2:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 0:
                // Milliseconds per pixel: at 420 dpi, mode 0 gives about 23.8 ms per pixel and
                // mode 1 about 0.24 ms.
                return (float) 10000 / displayMetrics.densityDpi;
            case 1:
                return (float) 100 / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (mode) {
            case 1:
                // Example at 420 dpi: 300 px gives ceil(71.4) = 72 ms, while 1000 px would give
                // 239 ms and is capped to 100.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 0:
                return ((SpeedyLinearLayoutManager) obj).computeScrollVectorForPosition(targetPosition);
            case 2:
                // With a null vector the base scroller does not steer toward an off-screen target;
                // it jumps to that position instead.
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        switch (mode) {
            case 1: {
                PagerSnapHelper pScroller = (PagerSnapHelper) obj;
                // The snap helper supplies the x and y distances from the found view to its
                // snapped position.
                int[] snapDistances = pScroller.calculateDistanceToFinalSnap(getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Timed from the larger of the two distances. Because the time above is at most
                // 100 ms in this mode, the result is at most ceil(100 / 0.3356) = 298 ms.
                final int time = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                // A time of 0 occurs only when both distances are 0, meaning the view already sits
                // at its snap position, so no update is made.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
            break;
            default:
                super.onTargetFound(targetView, state, action);
                break;
        }
    }
}
