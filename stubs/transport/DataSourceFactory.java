// Stand-in for Firebase datatransport's creation-context factory (not served): keeps the
// application context and the two clocks a backend is created with.
package transport;

import android.content.Context;

import app.worker.ServiceConfig;
import app.worker.ServiceOptions;

public final class DataSourceFactory {
    public final Context context;
    public final ServiceConfig wallClock;
    public final ServiceOptions uptimeClock;

    public DataSourceFactory(Context context, ServiceConfig wallClock, ServiceOptions uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
