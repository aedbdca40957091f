// Stand-in for a Firebase measurement SDK internal (not served): a time kept by the upload state.
package app.worker;

public final class StoredTimestamp {
    private long value;

    public synchronized long get() {
        return value;
    }

    public synchronized void set(long value) {
        this.value = value;
    }
}
