package modelloading;

import resource.ResourceResult;

/**
 * Stand-in for a Glide-internal URL loader that keeps the factory that made it.
 */
public class CachedUrlLoader implements ResourceResult {
    public final Object factory;

    public CachedUrlLoader(Object factory) {
        this.factory = factory;
    }
}
