package config;

/**
 * Stand-in for the string reads of Firebase Remote Config, as MultiRoleHandler casts the config.
 */
public interface ConfigStore {
    String getString(String key);
}
