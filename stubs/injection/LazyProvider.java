// Stand-in for a dagger-style lazy provider (library internal inlined in the app).
package injection;

public interface LazyProvider {
    Object get();
}
