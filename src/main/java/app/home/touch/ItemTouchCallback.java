/*
 * Connects ItemTouchHelper gestures to an ItemTouchHelperAdapter. Vertical drags report the old
 * and new positions to onItemMove, and sideways swipes report the row's position to onItemDismiss,
 * only when swipeEnabled is set.
 */
package app.home.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemTouchHelperAdapter;

/**
 * ItemTouchHelper callback of a reorderable list: rows move up and down (drags are started by the
 * rows' handles, not by long press) and are swiped away only when swipeEnabled is set.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchHelperAdapter adapter;
    public final boolean swipeEnabled;

    public ItemTouchCallback(ItemTouchHelperAdapter adapter, boolean swipeEnabled) {
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // START and END cover both horizontal directions in either layout direction. With swiping
        // off, no swipe flags are set at all.
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only when code asks for them, for example through ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move took place, so it keeps tracking the drag from
        // the new position. The adapter must really move the item in onItemMove.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe ends; what dismissing means is up to the adapter.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
