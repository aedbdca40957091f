package androidx.fragment.app;

/**
 * Stand-in for a fragment-library private callback run when a cancel signal fires: runs the
 * wrapped action.
 */
public final class i implements Runnable {
    private final Runnable action;

    public i(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
