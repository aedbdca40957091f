package shadow;

import elevation.ShadowConfig;

/**
 * Stand-in for a library's minified shadow drawable state: settings and the elevation offset.
 */
public class ShadowState {
    public ShadowConfig config;
    public float offset;
}
