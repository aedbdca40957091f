package outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Stand-in for a library's private pre-30 outline helper: sets a convex path.
 */
public final class OutlineApi29 {
    private OutlineApi29() {}

    public static void setPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
