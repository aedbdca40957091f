// Stand-in for a minified library callback that turns a count into display text.
package app.format;

public interface CountFormatter {
    String formatCount(int count);
}
