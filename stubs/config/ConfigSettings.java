package config;

/**
 * Stand-in for Firebase Remote Config's settings: the minimum interval between fetches, in seconds.
 */
public class ConfigSettings {
    /**
     * Starts at 0 here, while the library's settings default to twelve hours.
     */
    public long fetchInterval;
}
