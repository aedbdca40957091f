// Stand-in for androidx.core's android.support.v4.os.ResultReceiver, whose no-argument form
// ObjectCreator case 1 builds (the real constructors are hidden). Only the field ObjectCreator sets.
package callback;

public final class ServiceCallbackHolder {
    /** Callback read back from the parcel, or null when no binder was written. */
    public ServiceCallback callback;
}
