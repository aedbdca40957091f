package config;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stand-in for Firebase Remote Config's stored fetch metadata: fetch status and backoff, kept in
 * shared preferences.
 */
public class ConfigStorage {
    /** The end time meaning no backoff is in force. */
    public static final Date NO_BACKOFF = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences preferences;

    public ConfigStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setBackoff(int failedCount, Date backoffEnd) {
        synchronized (lock) {
            preferences.edit().putInt("num_failed_realtime_streams", failedCount)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
