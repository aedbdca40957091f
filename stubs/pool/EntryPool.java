// Stands in for Glide's package-private pool of free disk-cache write locks (at most 10 kept).
package pool;

import java.util.ArrayDeque;

public final class EntryPool {
    /**
     * Uncapped here; Glide's pool drops locks offered past 10.
     */
    public final ArrayDeque entries = new ArrayDeque();
}
