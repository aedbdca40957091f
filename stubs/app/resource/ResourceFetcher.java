// Stand-in for Glide's asset and resource model loaders under the name the code uses: keeps the
// asset manager and fetcher factory, or the resources and the resource type it reads.
package app.resource;

import android.content.res.AssetManager;
import android.content.res.Resources;

import resource.ResourceResult;

public class ResourceFetcher implements ResourceResult {
    public final AssetManager assetManager;
    public final ResourceHook fetcherFactory;
    public final Resources resources;
    public final ResourceType type;

    public ResourceFetcher(AssetManager assetManager, int kind, ResourceHook fetcherFactory) {
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
        this.resources = null;
        this.type = null;
    }

    public ResourceFetcher(Resources resources, ResourceType type) {
        this.assetManager = null;
        this.fetcherFactory = null;
        this.resources = resources;
        this.type = type;
    }
}
