// Stand-in for the Amplitude SDK database-reset listener (library internal, not served): holds the
// task that set the client up.
package app.callbacks;

public class StorageCallback {
    public final int kind;
    public final Object target;

    public StorageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
