// Stand-in for a Firebase measurement SDK internal (not served): background work on the service bridge; kind 4 registers triggers, which the stand-in has none of.
package app.worker;

public final class BridgeRunnable implements Runnable {
    public final int kind;
    public ServiceBridge bridge;

    public BridgeRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (bridge != null) {
            bridge.pendingTrigger = null;
        }
    }
}
