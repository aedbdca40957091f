/*
 * Gson type token for ArrayList<Chord>, used by findBackingTrack to decode chordsJson.
 */
package app.database;

import com.google.gson.reflect.TypeToken;

import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;

class TrackChordsType extends TypeToken<ArrayList<Chord>> {
   public TrackChordsType() {
   }
}
