// Stand-in for a minified internal of androidx (the stored app-locales record read before API
// 33): answers the app locales that AppCompat keeps, as language tags.
package androidx.core.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public final class e_2 {
    public static String e(Context context) {
        return AppCompatDelegate.getApplicationLocales().toLanguageTags();
    }
}
