// Stand-in for the Play services client telemetry connection (internal, not served).
package app.backtrack;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class TelemetryServiceClient extends GmsClient<TelemetryService> {

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener);
    }

    @Override
    protected TelemetryService createServiceInterface(IBinder binder) {
        // This stub always wraps the binder in a new proxy, unlike Play services' client, which
        // first reuses a local interface the binder returns.
        return binder == null ? null : new TelemetryService(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return TelemetryService.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
