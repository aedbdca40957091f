// Stand-in for Google datatransport's transport factory (library code inlined in the app).
package transportruntime;

import scheduling.ScheduleCallback;
import transport.Encoding;
import transport.Event;

public interface TransportRuntimeFactory {
    Transport getTransport(String name, Encoding encoding, Object transformer);

    interface Transport {
        void schedule(Event event, ScheduleCallback callback);
    }
}
