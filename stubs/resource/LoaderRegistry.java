package resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Glide-internal loader registry: loaders kept by model and data class.
 */
public class LoaderRegistry {
    public final int kind;
    private final Map<String, ResourceResult> loaders = new HashMap<>();

    public LoaderRegistry(int kind) {
        this.kind = kind;
    }

    public synchronized void put(Class<?> model, Class<?> data, ResourceResult loader) {
        loaders.put(model.getName() + "->" + data.getName(), loader);
    }

    public synchronized ResourceResult get(Class<?> model, Class<?> data) {
        return loaders.get(model.getName() + "->" + data.getName());
    }
}
