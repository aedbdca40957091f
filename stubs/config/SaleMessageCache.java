package config;

/**
 * Stand-in for the string reads of Firebase Remote Config, as MusicToolsFragment casts the config.
 */
public interface SaleMessageCache {
    String getMessage(String key);
}
