// Stand-in for a minified dependency-injection internal: a deferred provider that can be provided
// once; until then b holds the marker d and a the waiting handler.
package R3;

import r4.a_2;
import r4.b_2;

public class o_2 {
    public static final b_2 d = () -> null;

    public a_2 a;
    public b_2 b = d;

    public o_2(a_2 handler) {
        this.a = handler;
    }
}
