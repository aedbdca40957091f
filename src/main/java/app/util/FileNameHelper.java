/*
 * String-building helpers that join parts in the order given, plus a boolean preference writer
 * that stores through an editor and apply.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * Small string and preference helpers shared across the app: builders that join a few parts,
 * and a one-line boolean preference writer.
 */
public final class FileNameHelper {

    private FileNameHelper() {
    }

    /** Starts a builder with the three parts in order, for callers that append more. */
    public static StringBuilder join(String first, String second, String third) {
        // Returns the builder, not a string, so callers can keep appending. first must not be
        // null, because the StringBuilder constructor rejects null; a null second or third is
        // appended as the text null.
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** Returns prefix, value and suffix as one string. */
    public static String concat(int value, String prefix, String suffix) {
        // For example, concat(3, "Track ", ".mp3") gives "Track 3.mp3".
        return prefix + value + suffix;
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        return buildString(builder, first, second, third);
    }

    /**
     * The builder is changed in place, so a reused builder keeps its earlier text in front of the
     * new parts.
     */
    public static String buildString(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** Returns firstLabel, first, secondLabel and second as one string. */
    public static String format(int first, int second, String firstLabel, String secondLabel) {
        // For example, format(2, 8, "Bar ", " of ") gives "Bar 2 of 8".
        return firstLabel + first + secondLabel + second;
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the calling thread is not blocked.
        editor.apply();
    }

    /**
     * Has the same effect as putBoolean.
     */
    public static void applyBoolean(SharedPreferences preferences, String key, boolean value) {
        putBoolean(preferences, key, value);
    }
}
