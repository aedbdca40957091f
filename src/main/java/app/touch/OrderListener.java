/*
 * Receives the full song list in its new order once a dragged row has been dropped.
 */
package app.touch;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

/**
 * Told the new order of the songs after a row was dragged to another place.
 */
public interface OrderListener {
    void setSavedSongs(List<SongFile> songs);
}
