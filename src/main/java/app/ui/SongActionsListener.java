/*
 * Callbacks for per-song actions; SongActionsFragment requires its hosting activity to implement
 * this.
 */
package app.ui;

import com.zallatix.backtrackit.objects.SongFile;

public interface SongActionsListener {
    void onEditInfo(SongFile songFile);

    void onRemoveFromPlaylist(SongFile songFile);

    void onShowAlbum(SongFile songFile);

    void onShowArtist(SongFile songFile);
}
