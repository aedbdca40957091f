/*
 * Either deletes a playlist together with its song links (mode 0) or lists the songs in it (any
 * other mode), reading link rows by playlist_id. Listing resolves each link by its song type:
 * backing tracks go through findBackingTrack, and other songs are looked up by id in the song-file
 * table. Links whose target row is gone are skipped.
 */
package app.database;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.SongPlaylist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlaylistTask implements Callable {
   public final int mode;
   public final Playlist playlist;
   public final DatabaseHelper helper;

   public PlaylistTask(DatabaseHelper helper, Playlist playlist, int mode) {
      this.mode = mode;
      this.helper = helper;
      this.playlist = playlist;
   }

   @Override
   public final Object call() throws SQLException {
      int mode = this.mode;
      DatabaseHelper helper = this.helper;
      switch(mode) {
      case 0:
         Playlist playlist = this.playlist;
         try {
            // The links are deleted even when the playlist delete does not report exactly one row;
            // the playlist is returned only when it does, and null otherwise.
            int deleted = helper.getPlaylistDao().delete(playlist);
            List links = helper.getSongPlaylistDao().queryForEq("playlist_id", playlist.mId);
            helper.getSongPlaylistDao().delete(links);
            if (deleted == 1) {
               return playlist;
            }
         } catch (android.database.SQLException e) {
            e.printStackTrace();
         }
         return null;
      default:
         List files = new ArrayList();
         // Results follow the order of the link query, so a song linked twice appears twice.
         Iterator linkIterator = BacktrackitApp.databaseHelper.getSongPlaylistDao().queryForEq("playlist_id", this.playlist.mId).iterator();

         while(linkIterator.hasNext()) {
            SongPlaylist song = (SongPlaylist)linkIterator.next();
            List songFiles = new ArrayList();
            if (song.getSongType() == 1) {
               int trackId = song.getSongFile().getId();
               BackingTrack track = DatabaseHelper.findBackingTrack(helper,trackId);
               // A missing track makes findBackingTrack return null, and that link is left out of
               // the result.
               if (track != null) {
                  track.showAsRow = true;
                  songFiles.add(track);
               }
            } else {
               songFiles.addAll(
                  BacktrackitApp.databaseHelper.getSongFileDao()
                     .queryForEq("id", song.getSongFile().getId())
               );
            }
            if (!songFiles.isEmpty()) {
               files.add((SongFile) songFiles.get(0));
            }
         }

         return files;
      }
   }
}
