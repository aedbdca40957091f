/*
 * The raw List leaves each element's type to the implementing screen.
 */
package dragdrop;

import java.util.List;

/**
 * Screen with a reorderable list that is told the new order after a row was moved.
 */
public interface SongDragCallback {
    void onListChanged(List newTracks);
}
