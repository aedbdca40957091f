/*
 * The callback a snackbar queue uses to tell one snackbar to show or to go away.
 */
package app.snackbar;

/**
 * A snackbar as the queue sees it: told when to show and when to go away.
 */
public interface SnackbarTarget {
    void show();

    void dismiss(int event);
}
