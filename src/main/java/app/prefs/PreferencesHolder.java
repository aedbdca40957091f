/*
 * Wraps one SharedPreferences file named after the package plus "_preferences" and gives typed
 * getters and setters for the keys the app uses. getInstance rebuilds the holder whenever the
 * caller's application context differs from the one it was made with, so callers should always go
 * through it rather than keep an old instance. Every write uses apply(), so the value is visible
 * in memory at once and is written to disk in the background. The gson and value fields are shared
 * slots that other code reads and sets.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONArray;

import app.tuning.ChordTuning;

/**
 * The app's shared preferences, one instance for the process.
 */
public final class PreferencesHolder {
    /**
     * Only assigned inside the synchronized getInstance, so two threads asking at the same moment
     * still end up with one holder.
     */
    private static PreferencesHolder instance;

    private final Context context;
    public final SharedPreferences preferences;
    /** Turns stored objects, such as equalizer presets, to and from JSON. */
    public final Gson gson = new Gson();
    /** A value held for a task that runs later (UiTask kinds 6 and 7 read it). */
    public Object value;

    private PreferencesHolder(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHolder getInstance(Context context) {
        // One per application: a new Application (as each Robolectric test starts) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PreferencesHolder(context.getApplicationContext());
        }
        return instance;
    }

    /** Pref "lefthanded": fretboards and chord diagrams are drawn mirrored. */
    public boolean isReverseFretOrder() {
        return preferences.getBoolean("lefthanded", false);
    }

    /** Pref "userinstrument": 0 other, 1 guitar, 2 bass, 3 piano, 4 drums, 5 violin, 6 singer. */
    public void setInstrument(int instrument) {
        preferences.edit().putInt("userinstrument", instrument).apply();
    }

    /** Track Splitter credits left, pref "tracksplittercount". */
    public int getSplitCount() {
        return preferences.getInt("tracksplittercount", 0);
    }

    /** The signed-in account's id, or "" when none is stored. */
    public String getAccountId() {
        return preferences.getString("accountid", "");
    }

    /** Folders left out of the song scan, as a JSON array of path prefixes. */
    public String getIgnoredPathsJson() {
        return preferences.getString("ignoredpaths", "[]");
    }

    /** The stored recipients, as a JSON array of strings. */
    public String getRecipients() {
        return preferences.getString("recipients", "[]");
    }

    public void setRecipients(JSONArray recipients) {
        // Stored as the array's JSON text, which getRecipients later returns unparsed.
        preferences.edit().putString("recipients", recipients.toString()).apply();
    }

    /** The guitar tuning the fretboards use, pref "guitartuning" (Standard until one is chosen). */
    public ChordTuning getChordTuning() {
        // valueOf throws IllegalArgumentException if the stored name no longer matches any
        // ChordTuning constant.
        return ChordTuning.valueOf(preferences.getString("guitartuning", ChordTuning.STANDARD.name()));
    }

    public void saveTuning(ChordTuning tuning) {
        // Saved by enum name, the same form getChordTuning reads back with valueOf.
        preferences.edit().putString("guitartuning", tuning.name()).apply();
    }
}
