/*
 * Item decoration that surrounds every RecyclerView item with the same space on all four sides,
 * read once as a pixel size from a dimension resource.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BacktrackitBaseActivity;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(BacktrackitBaseActivity activity, int spacing) {
        this.spacing = activity.getResources().getDimensionPixelSize(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set. Neighbouring items therefore end up two spacings
        // apart.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
