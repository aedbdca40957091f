package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0;
import androidx.recyclerview.widget.q0_2;

import app.ui2.BacktrackitBaseActivity;

/**
 * Adds the same spacing on all four sides of every item, so neighbouring items end up twice the
 * spacing apart.
 */
public final class SpacingItemDecoration extends a0 {

    public final int spacing;

    public SpacingItemDecoration(BacktrackitBaseActivity activity, int spacing) {
        // The argument is a dimension resource id, not pixels; it is turned into pixels once, at
        // construction.
        this.spacing = activity.getResources().getDimensionPixelSize(spacing);
    }

    @Override
    public void c(Rect outRect, View view, RecyclerView parent, q0_2 state) {
        super.c(outRect, view, parent, state);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
