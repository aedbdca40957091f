package shadow;

/**
 * Stand-in for a library's minified strategy that draws no shadow.
 */
public class NoShadowStrategy extends shape.ChordTextFormatter {
}
