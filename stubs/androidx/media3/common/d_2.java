// Stands in for Firebase datatransport's deferred-upload task (Firebase is not served): it hands the
// work back to the upload scheduler for a later attempt.
package androidx.media3.common;

import runtime.TransportContext;
import storage.DatabaseTask;

public final class d_2 implements DatabaseTask {
    private final n2.g_2 uploader;
    private final TransportContext context;
    private final int attempt;

    public d_2(n2.g_2 uploader, TransportContext context, int attempt, int kind) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object runDatabaseTask() {
        uploader.d.schedule(context, attempt, false);
        return null;
    }
}
