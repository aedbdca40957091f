/*
 * Adjusts RecyclerView smooth scrolling, either by centering the target view in the box or by
 * changing the scroll speed, as chosen by the mode given at construction.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Mode 0 centers the target view in the box; mode 1 scrolls more slowly.
 */
public final class CenteringSmoothScroller extends LinearSmoothScroller {
    public final int mode;

    public CenteringSmoothScroller(Context context, int i) {
        super(context);
        this.mode = i;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (this.mode) {
            case 0:
                // The result is the box center minus the view center, each found with integer
                // division. For a box of 0..1000 and a view of 100..300, this gives 500 − 200 =
                // 300 pixels.
                return ((((boxEnd - boxStart) / 2) + boxStart) - ((((viewEnd - viewStart) / 2) + viewStart) + 0)) + 0;
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // For example, at 480 dpi this gives about 0.208 milliseconds per pixel.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }
}
