// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package dispatch;

import backends.BackendRegistry;
import scheduling.WorkScheduler;
import storage.EventStore;
import synchronization.SyncGuard;

import java.util.concurrent.Executor;

public final class EventDispatcher {
    public final Executor executor;
    public final BackendRegistry registry;
    public final WorkScheduler scheduler;
    public final EventStore store;
    public final SyncGuard guard;

    public EventDispatcher(Executor executor, BackendRegistry registry, WorkScheduler scheduler, EventStore store,
            SyncGuard guard) {
        this.executor = executor;
        this.registry = registry;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }
}
