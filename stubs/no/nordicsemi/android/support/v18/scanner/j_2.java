// Stand-in for a minified internal of the Nordic BLE scanner library (its scan callback).
package no.nordicsemi.android.support.v18.scanner;

public abstract class j_2 {
    public void onScanResult(int callbackType, n_2 result) {
    }

    public void onScanFailed(int errorCode) {
    }
}
