/*
 * Gson type token for ArrayList<Chord>, letting fromJson return a typed chord list.
 */
package app.database;

import com.google.gson.reflect.TypeToken;

import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;

class FavoriteChordsType extends TypeToken<ArrayList<Chord>> {
    public FavoriteChordsType() {
    }
}
