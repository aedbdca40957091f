package setup;

/**
 * Stand-in for the Firebase encoders configuration that configurators register into; nothing
 * calls members on it.
 */
public class ConfigTarget {
}
