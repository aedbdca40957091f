// Stand-in for a minified internal of androidx.core (the locale list compat): a wraps the
// platform list, b is the empty list, a(tags) parses language tags.
package M;

import android.os.LocaleList;

public final class f_2 {
    public static final f_2 b = new f_2(new g_2(LocaleList.getEmptyLocaleList()));
    public final g_2 a;

    public f_2(g_2 wrapper) {
        this.a = wrapper;
    }

    public static f_2 a(String languageTags) {
        return new f_2(new g_2(LocaleList.forLanguageTags(languageTags)));
    }
}
