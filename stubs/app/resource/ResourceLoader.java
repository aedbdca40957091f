// Stand-in for a Glide model loader built from a context under the name the code uses; kind
// picks the data it loads.
package app.resource;

import android.content.Context;

import resource.ResourceResult;

public class ResourceLoader implements ResourceResult {
    public final Context context;
    public final int kind;

    public ResourceLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
