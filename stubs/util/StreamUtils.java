// Stand-in for a library close-quietly helper (library internal inlined in the app).
package util;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignored
        }
    }
}
