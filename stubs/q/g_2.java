// Stands in for androidx.browser's package-private helper that makes basic ActivityOptions.
package q;

import android.app.ActivityOptions;

public final class g_2 {
    public static ActivityOptions a() {
        return ActivityOptions.makeBasic();
    }
}
