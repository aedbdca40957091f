// Stand-in for the Firebase measurement SDK local database (internal, not served): nothing is stored.
package app.worker;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementStore {
    public final Object context;

    private SQLiteDatabase database;
    private final ServiceLogger logger = new ServiceLogger();

    public MeasurementStore(Object context) {
        this.context = context;
    }

    public final void checkThread() {
    }

    public final void checkInitialized() {
    }

    /** An empty in-memory database: it holds no upload_queue, so every read of it fails. */
    public final synchronized SQLiteDatabase database() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    public final ServiceLogger logger() {
        return logger;
    }

    /** A queued upload batch read from one upload_queue row. */
    public final MeasurementBatch buildBatch(String appId, long rowId, byte[] batch, String uploadUri, String uploadHeaders, int uploadType, int retryCount, long associatedRowId) {
        return new MeasurementBatch(appId, rowId, batch, uploadUri, uploadHeaders, uploadType, retryCount, associatedRowId);
    }

    /** Nothing is queued, so there is no row to delete. */
    public final void deleteBatch(long rowId) {
    }

    /** Nothing is queued, so there is no retry count to raise. */
    public final void incrementRetry(long rowId) {
    }

    /** Stored conditional user properties of an app. */
    /** The stored record of the app; the stand-in stores none. */
    public final Object loadRecord(String appId) {
        return null;
    }

    public final List queryRecords(String appId, String origin, String name) {
        return new ArrayList();
    }

    /** Stored user properties of an app. */
    public final List queryEntries(String appId, String origin, String name) {
        return new ArrayList();
    }
}
