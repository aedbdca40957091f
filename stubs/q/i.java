// Stands in for androidx.browser's package-private API 34 helper for ActivityOptions.
package q;

import android.app.ActivityOptions;
import android.os.Build;

public final class i {
    public static void a(ActivityOptions options, boolean shareIdentity) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setShareIdentityEnabled(shareIdentity);
        }
    }
}
