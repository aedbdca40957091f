/*
 * Shares one Gson instance, built with default settings, through the static GSON field.
 */
package app.ralrerix;

public final class GsonHolder {
    public static final GsonHolder INSTANCE = new GsonHolder();
    public static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().create();
}
