package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Play services base AIDL proxy (internal): the remote binder and the
 * interface descriptor written before each call.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
