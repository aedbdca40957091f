/*
 * Loads one of two lists from the app-wide database helper, chosen by mode: 0 returns favorite
 * backing tracks with their chord lists decoded from JSON, and any other value returns all
 * playlists. Both paths reverse the query result and copy it into a fresh ArrayList. After
 * printing any exception they fall back to an empty list, so callers never get null.
 */
package app.database;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.BackingTrack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class BackingTrackQueryTask implements Callable {
   public final int mode;

   public BackingTrackQueryTask(int i) {
      this.mode = i;
   }

   @Override
   public final Object call() {
      switch(this.mode) {
      case 0:
         try {
            List trackList = BacktrackitApp.databaseHelper.getBackingTrackDao().queryForEq("isFavorite", true);
            // Reversing before the sort matters: Collections.sort is stable, so tracks with the
            // same isEnabled value keep this reversed order after the enabled ones are moved
            // ahead.
            Collections.reverse(trackList);
            Gson gson = new Gson();
            FavoriteChordsType favoriteChordsType = new FavoriteChordsType();
            Type type = favoriteChordsType.getType();
            Iterator trackIterator = trackList.iterator();

            while(trackIterator.hasNext()) {
               BackingTrack backingTrack = (BackingTrack)trackIterator.next();
               backingTrack.chords = (List)gson.fromJson(backingTrack.chordsJson, TypeToken.get(type));
            }

            Collections.sort(trackList, new TrackComparator(2));
            return new ArrayList(trackList);
         } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
         }
      default:
         break;
      }

      try {
         List playlistList = BacktrackitApp.databaseHelper.getPlaylistDao().queryForAll();
         Collections.reverse(playlistList);
         return new ArrayList(playlistList);
      } catch (Exception e) {
         e.printStackTrace();
         return new ArrayList();
      }
   }
}
