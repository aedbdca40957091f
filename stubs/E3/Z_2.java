// Stand-in for a minified library internal: q makes a list with room for the given count.
package E3;

public final class Z_2 {
    private Z_2() {
    }

    public static T_2 q(int capacity) {
        return new T_2(capacity);
    }
}
