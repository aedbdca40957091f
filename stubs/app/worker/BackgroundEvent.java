// Stand-in for a Firebase measurement SDK internal (not served): the app went to the background at these times.
package app.worker;

public final class BackgroundEvent {
    public final Object owner;
    public final long elapsedMillis;
    public final long timestampMillis;

    public BackgroundEvent(Object owner, long elapsedMillis, long timestampMillis) {
        this.owner = owner;
        this.elapsedMillis = elapsedMillis;
        this.timestampMillis = timestampMillis;
    }
}
