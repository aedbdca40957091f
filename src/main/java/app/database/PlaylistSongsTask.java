/*
 * Adds songs to or removes songs from one playlist on a background call; the two constructors
 * differ only in argument order, and that order picks the mode. The add path delegates to
 * DatabaseHelper.addSongsToPlaylist and returns the playlist, while the remove path deletes the
 * link rows itself and returns 1 or 0.
 */
package app.database;

import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.SongPlaylist;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class PlaylistSongsTask implements Callable {
   public final DatabaseHelper helper;
   public final List songs;
   public final Playlist playlist;
   public final int mode;

   /**
    * Songs-before-playlist order selects mode 1, removal.
    */
   public PlaylistSongsTask(DatabaseHelper helper,List list, Playlist playlist) {
      this.mode = 1;
      this.helper = helper;
      this.songs = list;
      this.playlist = playlist;
   }

   /**
    * Playlist-before-songs order selects mode 0, adding.
    */
   public PlaylistSongsTask(DatabaseHelper helper, Playlist playlist,List list) {
      this.mode = 0;
      this.helper = helper;
      this.songs = list;
      this.playlist = playlist;
   }

   @Override
   public final Object call() throws SQLException {
      int mode = this.mode;
      DatabaseHelper helper = this.helper;
      switch(mode) {
         case 0:
            helper.addSongsToPlaylist(this.playlist, this.songs);
            return this.playlist;
         default:
            int result;
            try {
               Iterator songIterator = this.songs.iterator();

               while(songIterator.hasNext()) {
                  SongFile songFile = (SongFile)songIterator.next();
                  Map keysMap = new HashMap();
                  keysMap.put("song_id", songFile.getId());
                  keysMap.put("playlist_id", this.playlist.mId);
                  // Every link row for this song and playlist is deleted, duplicates included;
                  // songs with no link are skipped.
                  Iterator linkIterator = helper.getSongPlaylistDao().queryForFieldValues(keysMap).iterator();

                  while(linkIterator.hasNext()) {
                     SongPlaylist songPlaylist = (SongPlaylist)linkIterator.next();
                     helper.getSongPlaylistDao().delete(songPlaylist);
                  }
               }
               result = 1;
            } catch (android.database.SQLException e) {
               e.printStackTrace();
               result = 0;
            }

            return result;
      }
   }
}
