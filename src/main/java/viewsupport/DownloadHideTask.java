/*
 * Runnable wrapper that forwards run to its stored callback; the kind is kept but never read.
 */
package viewsupport;

/**
 * Posted through DownloadProgressView's handler: kind 0 runs the banner's progress callback, so
 * removing the handler's messages stops it.
 */
public final class DownloadHideTask implements Runnable {
    public final Runnable callback;
    public final int kind;

    public DownloadHideTask(Runnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null callback throws NullPointerException only when the task runs, not when it is
        // built.
        this.callback.run();
    }
}
