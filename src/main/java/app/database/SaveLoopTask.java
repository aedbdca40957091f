/*
 * Saves a loop, first scheduling a save of its backing track when the loop refers to one, and
 * reports success as a Boolean.
 */
package app.database;

import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Loop;

import java.util.concurrent.Callable;

public final class SaveLoopTask implements Callable {
   public final Loop loop;
   public final DatabaseHelper helper;

   public SaveLoopTask(DatabaseHelper helper, Loop loop) {
      this.helper = helper;
      this.loop = loop;
   }

   @Override
   public final Object call() {
      try {
         Loop song = this.loop;
         if (song.isBackingTrack) {
            // The track save runs asynchronously. A songFile that is not a BackingTrack throws
            // here, so call returns false without saving the loop.
            this.helper.saveTrackInBackground((BackingTrack)song.songFile);
         }
         this.helper.getLoopDao().createOrUpdate(song);
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
