/*
 * Called by a row's drag handle with that row's holder, so the screen can start an ItemTouchHelper
 * drag.
 */
package app.ui.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen with a reorderable list; a row's drag handle asks it to start dragging that row
 * (through its ItemTouchHelper).
 */
public interface SongDragCallback {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
