// Stand-in for Google datatransport internals: a is the shared event encoder.
package y4;

import I2.e_2;

public final class l_2 {
    public static final e_2 a = new e_2();
}
