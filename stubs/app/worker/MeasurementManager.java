// Stand-in for the Firebase measurement SDK client-side service connection (internal, not served):
// the remote service when bound, the stored values and the app instance id.
package app.worker;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.U_2;

public final class MeasurementManager {
    public final AppContext app;
    /** The bound measurement service, or null while none is connected. */
    public RemoteService service;
    private final Identity identity = new Identity();
    private final ResultSender resultSender = new ResultSender();
    private long lastActivity;

    public MeasurementManager(AppContext app) {
        this.app = app;
    }

    public final PreferenceStore preferences() {
        return app.preferences;
    }

    public final ServiceLogger logger() {
        return app.logger;
    }

    public final Identity identity() {
        return identity;
    }

    public final ResultSender resultSender() {
        return resultSender;
    }

    /** Marks the connection as used now, so it is not closed as idle. */
    public final void resetIdleTimer() {
        lastActivity = System.currentTimeMillis();
    }

    /** The app instance id known to this client. */
    public static final class Identity {
        private volatile String appInstanceId;

        public final void setAppInstanceId(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }
    }

    /** Hands a string result to a waiting caller's callback. */
    public static final class ResultSender {
        public final void deliver(String result, U_2 callback) {
            Bundle bundle = new Bundle();
            bundle.putString("r", result);
            callback.a(bundle);
        }
    }
}
