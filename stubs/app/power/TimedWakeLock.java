// Stand-in for the Play services reference-counted wake lock (library internal, not served); holds no system lock.
package app.power;

public final class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int refCount;

    public TimedWakeLock(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return refCount > 0;
        }
    }

    public void releaseAll() {
        synchronized (lock) {
            refCount = 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (refCount > 0) {
                refCount--;
            }
        }
    }
}
