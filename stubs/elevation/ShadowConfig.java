package elevation;

/**
 * Stand-in for a library's minified shadow settings: whether the shadow is drawn.
 */
public class ShadowConfig {
    public boolean enabled;
}
