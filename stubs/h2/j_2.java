// Stand-in for Google datatransport internals: a transport context (backend name, extras and
// priority).
package h2;

import e2.d_2;

public class j_2 {
    public final String backendName;
    public final byte[] extras;
    public final d_2 priority;

    public j_2(String backendName, byte[] extras, d_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** A builder of a context. */
    public static I2.e_2 a() {
        return new I2.e_2();
    }

    /** The same context with another priority. */
    public j_2 b(d_2 priority) {
        return new j_2(backendName, extras, priority);
    }
}
