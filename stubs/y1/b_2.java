// Stands in for a disk LRU cache entry that the served Glide disklrucache keeps private: e is
// readable, f the current editor and d the clean files.
package y1;

import java.io.File;

public final class b_2 {
    public boolean e;
    public Object f;
    public File[] d;
}
