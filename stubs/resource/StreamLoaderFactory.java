package resource;

/**
 * Stand-in for a Glide-internal stream loader built over a loader registry.
 */
public class StreamLoaderFactory implements ResourceResult {
    public final int kind;
    public final LoaderRegistry registry;

    public StreamLoaderFactory(int kind, LoaderRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }
}
