package resource;

/**
 * Stand-in for Glide's multi model loader factory (MultiModelLoaderFactory): hands out the loader
 * registered for a model and data class.
 */
public class LoadRequest {
    public final LoaderRegistry registry;

    public LoadRequest(LoaderRegistry registry) {
        this.registry = registry;
    }

    public ResourceResult build(Class<?> model, Class<?> data) {
        // Null when unregistered; Glide throws NoModelLoaderAvailableException.
        return registry.get(model, data);
    }
}
