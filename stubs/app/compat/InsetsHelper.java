// Stand-in for androidx.core's WindowInsetsAnimationCompat dispatch internals (not public): prepares the
// view before its insets animation starts; the stand-in has no animation callbacks to tell.
package app.compat;

import android.view.View;

import app.preferences.PreferencesHolder;

public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void prepare(View view, PreferencesHolder bounds) {
    }
}
