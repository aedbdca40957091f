// Stand-in for a Firebase measurement internal (not served): the measurement service client. a is
// the log tag, e the registered (listener, wrapper) pairs, h the remote service once bound; e(task)
// runs work on the client's own thread.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j0_2 {
    public final String a = "FA";
    public final List e = new ArrayList();
    public Remote h;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void e(Runnable task) {
        executor.execute(task);
    }

    public interface Remote {
        void registerOnMeasurementEventListener(i0_2 listener) throws RemoteException;
    }
}
