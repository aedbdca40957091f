package modelloading;

import resource.LoadRequest;
import resource.ResourceResult;

/**
 * Stand-in for Glide's model loader factory (ModelLoaderFactory) as the URL loader code names it.
 */
public interface ResourceCallback {
    ResourceResult createFactory(LoadRequest request);
}
