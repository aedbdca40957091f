package viewcompat;

import java.util.WeakHashMap;

/**
 * Stand-in for ViewCompat's private per-view cache map.
 */
public final class ViewCompatCache {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatCache() {}
}
