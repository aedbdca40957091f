// Stands in for Glide's resource loader as the minified build names it: loads a resource id
// through the loader of its Uri.
package G1;

import android.content.res.Resources;

public final class b_2 implements u_2 {
    public final Resources resources;
    public final u_2 uriLoader;

    public b_2(Resources resources, u_2 uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
