// Stand-in for a Firebase measurement SDK internal (not served): the activity lifecycle component that ends the session when the app is backgrounded.
package app.worker;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleTracker {
    public final Object host;
    public final SessionTracker sessionTracker;
    public final ServiceBridge bridge;
    public final PackageUtils packageUtils = new PackageUtils();
    public final Storage storage = new Storage();
    public boolean inBackground;

    public LifecycleTracker(AppContext host) {
        this.host = host;
        this.sessionTracker = new SessionTracker(host);
        this.bridge = new ServiceBridge(host);
    }

    public void checkOnWorkerThread() {
        ((AppContext) host).scheduler.checkOnWorkerThread();
    }

    public ServiceLogger getLogger() {
        return ((AppContext) host).logger;
    }

    public Storage getStorage() {
        return storage;
    }

    public ServiceBridge getBridge() {
        return bridge;
    }

    public PackageUtils getPackageUtils() {
        return packageUtils;
    }

    public static final class Storage {
        public final AtomicBoolean backgrounded = new AtomicBoolean(false);
    }
}
