/*
 * Deletes (mode 0) or creates-or-updates (any other mode) one split-track result and returns a
 * Boolean. Deletion counts as success only when exactly one row was removed, while saving succeeds
 * unless the DAO throws. Any exception yields false instead of propagating.
 */
package app.database;

import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import java.util.concurrent.Callable;

public final class SplitTrackResultTask implements Callable {

   public final int mode;
   public final SplitTrackResult splitResult;
   public final DatabaseHelper helper;

   public SplitTrackResultTask(DatabaseHelper helper, SplitTrackResult splitResult, int i) {
      this.mode = i;
      this.helper = helper;
      this.splitResult = splitResult;
   }

   @Override
   public final Object call() {
      SplitTrackResult splitResult = this.splitResult;
      DatabaseHelper helper = this.helper;

      Boolean bool;
      switch (this.mode) {
      case 0:
         try {
            bool = helper.getSplitTrackResultDao().delete(splitResult) == 1;
         } catch (Exception e) {
            bool = false;
         }
         return bool;
      default:
         try {
            helper.getSplitTrackResultDao().createOrUpdate(splitResult);
            bool = true;
         } catch (Exception e) {
            bool = false;
         }
         return bool;
      }
   }
}
