// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package runtime;

public final class DeliveryRuntime {
    public interface Clock {
        long now();
    }

    public final Clock eventClock = System::currentTimeMillis;
    public final Clock uptimeClock = android.os.SystemClock::elapsedRealtime;
    public Object dispatcher;
}
