// Stand-in for a minified internal of the Nordic BLE scanner library (callback held weakly).
package no.nordicsemi.android.support.v18.scanner;

import java.lang.ref.WeakReference;

public class p extends j_2 {
    public final WeakReference a;

    public p(j_2 callback) {
        this.a = new WeakReference(callback);
    }

    @Override
    public void onScanResult(int callbackType, n_2 result) {
        j_2 callback = (j_2) a.get();
        if (callback != null) {
            callback.onScanResult(callbackType, result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        j_2 callback = (j_2) a.get();
        if (callback != null) {
            callback.onScanFailed(errorCode);
        }
    }
}
