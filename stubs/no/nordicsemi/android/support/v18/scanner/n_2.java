// Stand-in for a minified internal of the Nordic BLE scanner library (its compat scan result).
package no.nordicsemi.android.support.v18.scanner;

public class n_2 {
    public final android.bluetooth.le.ScanResult result;

    public n_2(android.bluetooth.le.ScanResult result) {
        this.result = result;
    }
}
