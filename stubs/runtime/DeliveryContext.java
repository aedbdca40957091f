// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package runtime;

public final class DeliveryContext {
    public final String backendName;
    public final int priority;

    public DeliveryContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public DeliveryContext withPriority(int priority) {
        return new DeliveryContext(backendName, priority);
    }
}
