// Stand-in for Google datatransport runtime internals (library code inlined in the app).
// Nothing is uploaded by this stand-in: the callback is told the event was taken.
package jobs;

import dispatch.EventDispatcher;
import runtime.DeliveryContext;
import runtime.PendingEvent;
import transport.ScheduleCallback;

public final class ScheduleTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final DeliveryContext context;
    public final ScheduleCallback callback;
    public final PendingEvent event;
    public final int kind;

    public ScheduleTask(EventDispatcher dispatcher, DeliveryContext context, ScheduleCallback callback,
            PendingEvent event, int kind) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.callback = callback;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Reports success without reading the event, context, dispatcher or kind, whereas
        // datatransport first persists the event.
        if (callback != null) {
            callback.onSchedule(null);
        }
    }
}
