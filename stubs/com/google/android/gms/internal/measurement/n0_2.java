// Stand-in for a Firebase measurement internal (not served): registers a listener wrapper with the
// service once it is bound; kind selects the merged variant.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public final class n0_2 implements Runnable {
    public final j0_2 service;
    public final i0_2 listener;
    public final int kind;

    public n0_2(j0_2 service, i0_2 listener, int kind) {
        this.service = service;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (service.h == null) {
            return;
        }
        try {
            service.h.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(service.a, "Failed to register event listener", e);
        }
    }
}
