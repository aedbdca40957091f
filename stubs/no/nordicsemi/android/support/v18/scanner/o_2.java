// Stand-in for a minified internal of the Nordic BLE scanner library (its scan settings).
package no.nordicsemi.android.support.v18.scanner;

public class o_2 {
    /** Whether hardware callback types are used if the device supports them. */
    public boolean E = true;
    /** Callback type; 1 = all matches. */
    public int y = 1;
}
