// Stands in for Firebase datatransport's upload scheduler (Firebase is not served): nothing is
// uploaded in this app, so scheduling does nothing.
package scheduling;

import runtime.TransportContext;

public class UploadScheduler {
    public Object eventStore;

    /**
     * Does nothing, so no upload is ever queued; datatransport's work scheduler schedules an
     * upload job.
     */
    public void schedule(TransportContext context, int attempt, boolean force) {
    }
}
