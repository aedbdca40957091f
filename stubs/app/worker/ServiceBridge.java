// Stand-in for a Firebase measurement SDK internal (not served): the link to the measurement service.
package app.worker;

public final class ServiceBridge {
    public final Object host;
    public PendingTrigger pendingTrigger;
    public boolean initialized;

    public ServiceBridge(AppContext host) {
        this.host = host;
    }

    public void checkOnWorkerThread() {
        ((AppContext) host).scheduler.checkOnWorkerThread();
    }

    public void ensureInitialized() {
        initialized = true;
    }
}
