package toggles;

/**
 * Stand-in for a library-internal on/off switch.
 */
public interface Toggle {
    boolean isEnabled();
}
