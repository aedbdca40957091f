// Stand-in for Google datatransport's schedule callback (library code inlined in the app): kind
// selects the merged variant; an error is only logged.
package scheduling;

import android.util.Log;

public final class ScheduleCallback implements transport.ScheduleCallback {
    public final int kind;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("TransportRuntime", "Event was not scheduled", error);
        }
    }
}
