// Stand-in for a minified internal of the Nordic BLE scanner library: the scanner for the platform
// BLE API. Keeps the wrapper of each running scan.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.le.ScanResult;
import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g_2 extends b_2 {
    private final Map<j_2, a_2> wrappers = new ConcurrentHashMap<>();

    @Override
    public void O(List filters, o_2 settings, j_2 callback, Handler handler) {
        // Only records the wrapper; no platform scan starts, unlike the Nordic scanner.
        wrappers.put(callback, new a_2(filters, settings, callback, handler));
    }

    @Override
    public void P(j_2 callback) {
        wrappers.remove(callback);
    }

    /** Converts a platform scan result to the compat one. */
    public n_2 Y(ScanResult result) {
        return new n_2(result);
    }
}
