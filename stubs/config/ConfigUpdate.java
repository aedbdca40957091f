package config;

/**
 * Stand-in for Firebase Remote Config's real-time config update; nothing reads members of it.
 */
public class ConfigUpdate {
}
