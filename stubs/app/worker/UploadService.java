// Stand-in for a Firebase measurement SDK internal (not served): the upload side of the measurement service; nothing is ever uploaded.
package app.worker;

import app.audio.DispatchingHandler;
import app.clock.DefaultClock;

public class UploadService extends AppMeasurementService {
    public final ConfigSource configSource = new ConfigSource();
    public final int expectedCount = 5;
    public int registeredCount;
    public boolean initialized;
    public DispatchingHandler dispatcher;
    public EventStore eventStore;
    public UploadState uploadState;
    public NetworkMonitor networkMonitor;
    public ConfigComponent configComponent;
    public UploadQueue uploadQueue;
    public ServiceHandle handle;

    public UploadService(AppContext appContext) {
        super(appContext);
    }

    public WorkScheduler getWorker() {
        return getScheduler();
    }

    public AppSettings getConfig() {
        return config();
    }

    public ServiceLogger getLogger() {
        return logger();
    }

    public DefaultClock getClock() {
        return new DefaultClock();
    }

    public static void checkReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    /** Sends the queued batches; the stand-in queue is always empty. */
    public void processQueue() {
        getWorker().checkOnWorkerThread();
    }
}
