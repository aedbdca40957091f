// Stand-in for the Firebase measurement SDK event-transform (EES) config (internal, minified name):
// the stand-in holds no transform rules.
package com.google.android.gms.internal.measurement;

public final class P0_2 {
    /** The number of transform rules in the config. */
    public int m() {
        return 0;
    }
}
