package config;

import tasks.AsyncResult;

/**
 * Stand-in for Firebase Remote Config's in-memory config cache: the last config task.
 */
public class ConfigCache {
    public AsyncResult cachedTask;
}
