// Stands in for Play Billing's binder proxy of the billing service (Play Billing is not served).
// There is no service to bind to: every call fails with a RemoteException, so no purchase is found.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class v_2 implements c0_2 {
    public Parcel o() {
        return Parcel.obtain();
    }

    public Parcel M0(int code, Parcel request) throws RemoteException {
        request.recycle();
        throw new RemoteException("Billing service is not available");
    }

    public int j(int apiVersion, String packageName, String type, Bundle extraParams) throws RemoteException {
        throw new RemoteException("Billing service is not available");
    }
}
