// Stands in for Firebase datatransport's SQLite event store (Firebase is not served). Only the
// members the project's callbacks touch are here; nothing schedules uploads in this app.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cursors.CursorCallback;
import metrics.DropReason;
import runtime.TransportContext;

import java.util.ArrayList;

public final class EventStore implements ClientHealthStore, CleanupStore {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long maxAgeMs;
        /** How many events one load reads at most. */
        public final int loadBatchSize = 200;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }

    public final SQLiteDatabase database;
    public final Clock clock;
    public final Config config;

    public EventStore(SQLiteDatabase database, Clock clock, Config config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Adds count to the dropped-events counter of the transport for the reason. */
    public void recordDropped(long count, DropReason reason, String transportName) {
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{transportName, reason.ordinal()});
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, transportName, reason.ordinal()});
    }

    /** Hands the cursor to the callback and closes it afterwards. */
    public static Object readCursor(Cursor cursor, CursorCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events stored for the context; this stand-in stores none. */
    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        return new ArrayList<>();
    }

    /** The ids as an SQL list, e.g. "(1, 2, 3)". */
    public static String toIdList(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    /** No transport contexts are stored by this stand-in. */
    public Object runQuery(Object query) {
        return new ArrayList<>();
    }
}
