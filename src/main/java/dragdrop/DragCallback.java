/*
 * Wraps the shared touch callback with a switch. Zero movement flags turn off dragging and swiping
 * for every row, while a set enabled passes the parent's flags through unchanged.
 */
package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

import app.home.touch.ItemTouchCallback;
import app.touch.ItemTouchHelperAdapter;

/**
 * Reorder callback whose rows can be moved only while enabled is set.
 */
public final class DragCallback extends ItemTouchCallback {
    /**
     * Defaults to true, so a new callback allows moves until a screen clears it.
     */
    public boolean enabled = true;
    /** Set by the drummer screen when it rebuilds its player after a pattern reset. */
    public boolean resetPending;

    /**
     * swipeEnabled goes straight to the parent callback.
     */
    public DragCallback(ItemTouchHelperAdapter adapter, boolean swipeEnabled) {
        super(adapter, swipeEnabled);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return enabled ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }
}
