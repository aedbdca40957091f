// Stands in for Firebase datatransport's transport context (Firebase is not served).
package runtime;

import transport.Priority;

public final class TransportContext {
    public final Priority priority;

    public TransportContext(Priority priority) {
        this.priority = priority;
    }

    /** The same context with another priority. */
    public TransportContext withPriority(Priority priority) {
        return new TransportContext(priority);
    }
}
