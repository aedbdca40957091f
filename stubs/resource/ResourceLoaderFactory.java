package resource;

import android.content.Context;

/**
 * Stand-in for Glide's resource-id loader (ResourceLoader): turns resource ids into the wrapped
 * loader's models.
 */
public class ResourceLoaderFactory implements ResourceResult {
    public final Context context;
    public final ResourceResult uriLoader;

    public ResourceLoaderFactory(Context context, ResourceResult uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }
}
