// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package synchronization;

public interface SyncGuard {
}
