package shape;

/**
 * Stand-in for a library's minified shadow strategy base type; no members are called.
 */
public abstract class ChordTextFormatter {
}
