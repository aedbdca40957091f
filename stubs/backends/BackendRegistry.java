// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package backends;

public interface BackendRegistry {
}
