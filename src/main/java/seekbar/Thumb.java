/*
 * Two constants; MIN has ordinal 0 and MAX has ordinal 1.
 */
package seekbar;

/**
 * Which thumb of a seek bar is being dragged.
 */
public enum Thumb {
    MIN, MAX
}
