// Stand-in for a minified internal of androidx.core (API 33 locale manager access): reads the
// app's locales from the platform locale service.
package androidx.core.app;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class g_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
