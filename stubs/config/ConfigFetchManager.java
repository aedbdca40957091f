package config;

import java.util.HashMap;

import tasks.AsyncResult;
import tasks.Completable;

/**
 * Stand-in for Firebase Remote Config's fetch handler. No backend is reached: every fetch fails.
 */
public class ConfigFetchManager {
    public final ConfigStorage storage;

    public ConfigFetchManager(ConfigStorage storage) {
        this.storage = storage;
    }

    /**
     * The previous task, interval and headers are ignored here, though the library's handler
     * fetches with all three.
     */
    public Object fetch(Completable previous, long minimumInterval, HashMap headers) {
        AsyncResult result = new AsyncResult();
        result.setException(new IllegalStateException("Remote Config fetching is not available"));
        return result;
    }
}
