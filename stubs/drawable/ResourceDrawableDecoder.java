// Stand-in for Glide's lazily built drawable resource under the minified name the code uses: a
// bitmap resource shown with the given resources.
package drawable;

import android.content.res.Resources;

import resource.Resource;

public final class ResourceDrawableDecoder implements Resource {
    public final Resources resources;
    public final Resource bitmapResource;

    public ResourceDrawableDecoder(Resources resources, Resource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }
}
