// Stand-in for Google datatransport internals (priority mapping): b gives the priority stored as a
// number.
package r2;

import e2.d_2;

public final class a_2 {
    public static d_2 b(int value) {
        d_2[] priorities = d_2.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
