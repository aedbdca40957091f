/*
 * Writes a backing track's favorite state: mode 0 stores the track or updates the favorite flag of
 * the stored copy, and any other mode clears that flag on the stored row. Rows are matched by
 * trackID, and errors are printed and swallowed. Both paths return an empty string because
 * Single.fromCallable, which runs this task, treats a null result as an error.
 */
package app.database;

import com.google.gson.Gson;
import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.List;
import java.util.concurrent.Callable;

public final class SaveFavoriteTask implements Callable {
   public final int mode;
   public final DatabaseHelper helper;
   public final BackingTrack track;

   public SaveFavoriteTask(DatabaseHelper helper, BackingTrack track,int mode) {
      this.mode = mode;
      this.helper = helper;
      this.track = track;
   }

   @Override
   public final Object call() {
      int mode = this.mode;
      DatabaseHelper helper = this.helper;
      switch(mode) {
      case 0:
         try {
            // chordsJson is refreshed first, so a newly created row stores the current chords.
            // When a row already exists, only isFavorite is copied onto it and its other columns
            // stay as they were.
            this.track.chordsJson = new Gson().toJson(this.track.chords);
            List tracklist = helper.getBackingTrackDao().queryForEq("trackID", this.track.trackID);
            if (tracklist != null) {
               if (tracklist.isEmpty()) {
                  helper.getBackingTrackDao().create(this.track);
               } else {
                  ((BackingTrack)tracklist.get(0)).isFavorite = this.track.isFavorite;
                  helper.getBackingTrackDao().update((BackingTrack)tracklist.get(0));
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return "";
      default:
         try {
            List tracks = helper.getBackingTrackDao().queryForEq("trackID", this.track.trackID);
            if (tracks != null && !tracks.isEmpty()) {
               ((BackingTrack)tracks.get(0)).isFavorite = false;
               helper.getBackingTrackDao().update((BackingTrack)tracks.get(0));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return "";
      }
   }
}
