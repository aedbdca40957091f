// Stand-in for the Firebase measurement SDK session engagement timer (internal, not served).
package app.worker;

public final class SessionTiming {
    public Object tracker;
    public Object task;
    public long startTime;
    public long lastTime;
}
