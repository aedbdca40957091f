// Stands in for androidx.browser's package-private helper that gives the default language tag.
package q;

import android.os.LocaleList;

public final class h {
    public static String a() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        return locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
    }
}
