package app.database;

import app.reflect.TypeHolder;

import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;

/**
 * Carries the generic type of a chord list so Gson can read a track's chord JSON.
 */
class TrackChordsType extends TypeHolder<ArrayList<Chord>> {
   public TrackChordsType() {
   }
}
