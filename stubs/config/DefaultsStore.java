package config;

import experiment.ExperimentConfig;

import org.json.JSONObject;

import tasks.AsyncResult;

/**
 * Stand-in for Firebase Remote Config's defaults store: keeps the in-app default values.
 */
public class DefaultsStore {
    public volatile ExperimentConfig config;

    /**
     * Keeps the defaults in memory only and returns a finished task, while the library writes them
     * to a file on an executor.
     */
    public AsyncResult setDefaults(ExperimentConfig config) {
        this.config = config;
        return AsyncResult.of(config);
    }

    /** The default value of key, or null when there is none. */
    public String get(String key) {
        ExperimentConfig current = config;
        if (current == null) {
            return null;
        }
        JSONObject defaults = current.defaults;
        return defaults.has(key) ? defaults.optString(key) : null;
    }
}
