// Stand-in for the Firebase measurement SDK config cache (internal, not served): the event-transform
// configs and loaded evaluators by app; the stand-in loads none.
package app.worker;

import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;
import java.util.Map;

public final class EventDatabase {
    public final Map<String, P0_2> eesConfigs = new HashMap<>();
    public final Map<String, v_2> eesCache = new HashMap<>();
}
