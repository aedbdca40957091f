// Stand-in for the Firebase measurement SDK local database (internal, not served): nothing is stored.
package app.worker;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementStore {
    public final Object context;

    public MeasurementStore(Object context) {
        this.context = context;
    }

    /** Stored conditional user properties of an app. */
    public final List queryRecords(String appId, String origin, String name) {
        return new ArrayList();
    }

    /** Stored user properties of an app. */
    public final List queryEntries(String appId, String origin, String name) {
        return new ArrayList();
    }
}
