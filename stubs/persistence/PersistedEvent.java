// Stand-in for Google datatransport's stored event (not served): the row id, the transport
// context it was stored for and the event.
package persistence;

import runtime.PendingEvent;
import runtime.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext query;
    public final PendingEvent event;

    public PersistedEvent(long id, TransportContext query, PendingEvent event) {
        this.id = id;
        this.query = query;
        this.event = event;
    }
}
