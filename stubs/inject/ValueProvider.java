package inject;

// Stand-in for a dependency-injection provider (get()).
public interface ValueProvider {
    Object get();
}
