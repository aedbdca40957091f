// Stands in for the disk LRU cache internals that TabSession edits as an editor (the served Glide
// disklrucache keeps these members private). B is the values per entry, v the directory; d(...)
// finishes an edit by moving the written dirty file into place or deleting it.
package y1;

import java.io.File;
import java.io.IOException;

public final class c_2 {
    public final File v;
    public final int B;

    public c_2(File directory, int valueCount) {
        this.v = directory;
        this.B = valueCount;
    }

    /**
     * Empty here; Glide's completeEdit moves or deletes the dirty files and journals the result.
     */
    public static void d(c_2 cache, Object editor, boolean success) throws IOException {
        synchronized (cache) {
            // Only the editor that owns an entry can finish it; entries are tracked by the caller.
        }
    }
}
