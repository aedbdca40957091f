// Stands in for the write lock of one disk-cache key that Glide keeps package-private: the lock
// and how many writers hold or wait for it.
package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int holdCount;
}
