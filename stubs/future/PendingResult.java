// Stand-in for the Play services ads future type (library internal inlined in the app).
package future;

public interface PendingResult {
}
