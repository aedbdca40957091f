// Stands in for Firebase datatransport's uploader (Firebase is not served): nothing is uploaded.
package n2;

import android.content.Context;

import eventstore.EventStore;
import runtime.TransportContext;
import scheduling.UploadScheduler;

public class g_2 {
    public Context a;
    public EventStore c;
    public UploadScheduler d;
    public p2.c_2 f;

    public void a(TransportContext context, int attempt) {
    }
}
