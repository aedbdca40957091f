// Stand-in for a Firebase measurement SDK internal (not served): the upload event database; the stand-in keeps none open.
package app.worker;

import android.database.sqlite.SQLiteDatabase;

public final class EventStore extends UploadComponent {
    public final Object host;

    public EventStore(UploadService service) {
        super(service);
        this.host = service.appContext;
    }

    public void checkOnWorkerThread() {
        service.getWorker().checkOnWorkerThread();
    }

    public void purgeExpired() {
    }

    public boolean isDatabaseOpen() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        throw new IllegalStateException("No measurement database");
    }

    public ServiceLogger getLogger() {
        return service.getLogger();
    }
}
