// Stand-in for a minified internal of the Nordic BLE scanner library (the wrapper of one scan:
// filters, settings, user callback and handler).
package no.nordicsemi.android.support.v18.scanner;

import android.os.Handler;

import java.util.List;

public class a_2 {
    public final List f;
    public final o_2 g;
    public final j_2 h;
    public final Handler i;

    public a_2(List filters, o_2 settings, j_2 callback, Handler handler) {
        this.f = filters;
        this.g = settings;
        this.h = callback;
        this.i = handler;
    }

    /** Hands one scan result to the user callback on the wrapper's handler. */
    public void a(final int callbackType, final n_2 result) {
        // Posts every result; f and g are never used to filter or batch, unlike the Nordic
        // wrapper.
        i.post(() -> h.onScanResult(callbackType, result));
    }
}
