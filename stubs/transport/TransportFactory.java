package transport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the Google datatransport event database schema manager (internal, not served):
 * opens the named database at the given version and creates no tables.
 */
public class TransportFactory extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public TransportFactory(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Ignores version changes; the library's schema manager runs migrations between versions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
