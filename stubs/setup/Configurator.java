package setup;

/**
 * Stand-in for the Firebase encoders configurator: registers its encoders into a target.
 */
public interface Configurator {
    void configure(ConfigTarget target);
}
