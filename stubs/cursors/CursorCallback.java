// Stands in for Firebase datatransport's cursor reader for client metrics (Firebase is not
// served): it reads the dropped-event rows into the map, keyed by log source.
package cursors;

import android.database.Cursor;

import eventstore.EventStore;
import metrics.ClientMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CursorCallback {
    public final EventStore store;
    public final Map map;
    public final Object builder;
    public final int kind;

    public CursorCallback(EventStore store, Map map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            List counts = (List) map.get(logSource);
            if (counts == null) {
                counts = new ArrayList();
                map.put(logSource, counts);
            }
            counts.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
        }
        return new ClientMetrics(map);
    }
}
