// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package scheduling;

public interface WorkScheduler {
}
