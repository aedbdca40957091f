// Stands in for Firebase datatransport's guarded event store (Firebase is not served): u() runs a
// task at once, as nothing else touches the store in this app.
package o2;

import storage.DatabaseTask;

public class g_2 implements p2.c_2 {
    public Object u(DatabaseTask task) {
        return task.runDatabaseTask();
    }
}
