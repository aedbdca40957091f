package shadow;

/**
 * Stand-in for a library's minified strategy that draws a shadow.
 */
public class ShadowStrategy extends shape.ChordTextFormatter {
}
