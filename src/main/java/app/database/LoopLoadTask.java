/*
 * Loads loop-related data on demand: mode 0 builds sorted tempo buckets from song BPMs, and any
 * other mode returns saved loops with their songs attached. Loops whose song lookup fails are
 * split off and handed to a background DispatchCallable, so only loops with a song reach the
 * caller.
 */
package app.database;

import app.worker.DispatchCallable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.Tempo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class LoopLoadTask implements Callable {
   public final int mode;
   public final DatabaseHelper helper;

   public LoopLoadTask(DatabaseHelper helper,int typeCB) {
      this.mode = typeCB;
      this.helper = helper;
   }

   @Override
   public final Object call() throws SQLException {
      int type = this.mode;
      DatabaseHelper helper = this.helper;
      switch(type) {
         case 0:
            // A SQLException from this query is not caught here and propagates out of call, unlike
            // the loop path below, which returns an empty list.
            List songFiles = helper.getSongFileDao().queryBuilder().query();
            Set tempos = new HashSet();
            if (songFiles != null && !songFiles.isEmpty()) {
               for(int index = 0; index < songFiles.size(); ++index) {
                  // Songs without a positive bpm are skipped. For example, bpm 127 gives 127 / 10
                  // = 12, times 10 = 120, so 120 and 127 fall in the same bucket.
                  if (((SongFile)songFiles.get(index)).bpm > 0) {
                     // round down to a multiple of 10 BPM
                     int bpmRound = ((SongFile)songFiles.get(index)).bpm / 10 * 10;
                     tempos.add(new Tempo(bpmRound));
                  }
               }
            }

            List tempoList = new ArrayList(tempos);
            Collections.sort(tempoList, new TrackComparator(1));
            return tempoList;
         default:

         try {
            List loops = helper.getLoopDao().queryForAll();
            // Reversed from query order; the partition below keeps this order.
            Collections.reverse(loops);
            Iterator loopIterator = loops.iterator();

            while(loopIterator.hasNext()) {
               Loop loop = (Loop)loopIterator.next();

               try {
                  // findBackingTrack yields null for a missing track, while get(0) on an empty
                  // song-file result throws. The throw is swallowed and leaves songFile
                  // unassigned, so one bad loop does not stop the rest.
                  loop.songFile = loop.isBackingTrack ? DatabaseHelper.findBackingTrack(helper,loop.songId) : (SongFile)helper.getSongFileDao().queryForEq("id", Integer.valueOf(loop.songId)).get(0);
               } catch (Exception e) {
               }
            }

            List complete = new ArrayList();
            List incomplete = new ArrayList();
            Iterator iterator = loops.iterator();

            // The body always returns, so this loop runs once.
            while(true) {
               while(iterator.hasNext()) {
                  Loop loop = (Loop)iterator.next();
                  if (loop.songFile != null) {
                     complete.add(loop);
                  } else {
                     incomplete.add(loop);
                  }
               }

               iterator = incomplete.iterator();

               // loops whose song could not be found are handed to a background task
               while(iterator.hasNext()) {
                  // Code 6 is passed on to DispatchCallable together with the loop. Each dispatch
                  // is subscribed without waiting, so the list returns before any of them finish.
                  Loop loop = (Loop)iterator.next();
                  (Single.fromCallable(new DispatchCallable(helper,6, loop))).subscribeOn(Schedulers.io()).subscribe();
               }

               loops = new ArrayList(complete);
               return loops;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
         }

      }
   }
}
