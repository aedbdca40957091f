// Stand-in for the Play services client telemetry service proxy (internal, not served).
package app.backtrack;

import android.os.IBinder;

import ipc.BaseProxy;

public final class TelemetryService extends BaseProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public TelemetryService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
