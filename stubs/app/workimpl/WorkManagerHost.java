// Stand-in for WorkManager's internal WorkManagerImpl and its work database (library internal); it stores no work entries.
package app.workimpl;

import android.content.Context;

import app.workmodel.WorkEntry;

public final class WorkManagerHost {
    private static WorkManagerHost instance;
    public final Database database = new Database();

    public static synchronized WorkManagerHost getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerHost();
        }
        return instance;
    }

    public static final class Database {
        public EntryDao entryDao() {
            return new EntryDao();
        }
    }

    public static final class EntryDao {
        public WorkEntry findById(String id) {
            return null;
        }
    }
}
