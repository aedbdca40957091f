// Stand-in for WorkManager's WorkManagerImpl internals: the processor that starts work by id.
package loadAlbumArt;

import app.extras.RuntimeInfo;

public class WorkManagerCore {
    public final Processor processor;

    public WorkManagerCore(Processor processor) {
        this.processor = processor;
    }

    /** Starts the work of the given id; true if it was started. */
    public interface Processor {
        boolean startWork(String workSpecId, RuntimeInfo runtimeExtras);
    }
}
