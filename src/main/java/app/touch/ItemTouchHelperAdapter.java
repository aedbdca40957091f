/*
 * Lets a touch helper tell the adapter that a row moved from one position to another or was swiped
 * away.
 */
package app.touch;

/**
 * List adapter whose rows can be dragged to a new place or swiped away.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
