// Stands in for the name helper the minified build makes for an enum it turned into numbers: x
// gives the name of WorkManager's network type numbered value (counting from 1).
package androidx.media3.common.util;

import androidx.work.NetworkType;

public final class b_2 {
    private b_2() {
    }

    public static String x(int value) {
        NetworkType[] types = NetworkType.values();
        return value >= 1 && value <= types.length ? types[value - 1].name() : "null";
    }
}
