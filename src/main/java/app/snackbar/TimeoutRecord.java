/*
 * Queue entry pairing a weakly held snackbar target with its display duration and a paused flag.
 */
package app.snackbar;

import java.lang.ref.WeakReference;

public final class TimeoutRecord {

    public final WeakReference<SnackbarTarget> callback;
    public int durationMs;
    public boolean paused;

    public TimeoutRecord(int durationMs, SnackbarTarget callback) {
        this.callback = new WeakReference<>(callback);
        this.durationMs = durationMs;
    }
}
