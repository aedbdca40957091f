// Stand-in for a minified internal of the Nordic BLE scanner library (the platform scan callback
// that forwards to its wrapper).
package no.nordicsemi.android.support.v18.scanner;

public class d_2 {
    public final a_2 b;

    public d_2(a_2 wrapper) {
        this.b = wrapper;
    }
}
