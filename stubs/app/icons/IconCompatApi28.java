// Stands in for androidx.core's private IconCompat API 28 helper: reads a platform Icon's own
// resource id, resource package, type and URI.
package app.icons;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconCompatApi28 {
    private IconCompatApi28() {
    }

    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }
}
