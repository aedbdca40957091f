/*
 * Callback that decides whether one string passes, returned as a boolean.
 */
package app.ui.adapter;

public interface StringFilter {
    boolean filter(String question);
}
