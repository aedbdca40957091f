package operations;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a library-internal request queue that operations act on.
 */
public class Invoker {
    public final List<Request> requests = new ArrayList<>();

    public synchronized void add(Request request) {
        requests.add(request);
    }

    public synchronized void remove(Request request) {
        requests.remove(request);
    }

    /** Puts the request at the end, as the newest. */
    public synchronized void update(Request request) {
        requests.remove(request);
        requests.add(request);
    }

    public synchronized void clear() {
        requests.clear();
    }

    /** Drops the requests that were cancelled. */
    public synchronized void flush() {
        requests.removeIf(r -> r.cancelled);
    }
}
