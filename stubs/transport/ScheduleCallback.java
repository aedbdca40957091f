// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package transport;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
