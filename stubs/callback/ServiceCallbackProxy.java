// Stand-in for the remote proxy of androidx.core's result-receiver binder
// (android.support.v4.os.IResultReceiver.Stub.Proxy), built by ObjectCreator case 1.
package callback;

import android.os.IBinder;

public final class ServiceCallbackProxy implements ServiceCallback {
    /** Binder of the callback living in another process. */
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
