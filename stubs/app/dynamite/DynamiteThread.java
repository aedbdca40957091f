// Stands in for Play services' dynamite loader thread (internal, not served): a plain thread in
// the given group.
package app.dynamite;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
