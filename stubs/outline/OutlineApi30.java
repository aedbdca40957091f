package outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Stand-in for a library's private API 30 outline helper: sets any path.
 */
public final class OutlineApi30 {
    private OutlineApi30() {}

    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
