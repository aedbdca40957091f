// Stand-in for a minified internal of androidx.core: the platform locale list wrapper.
package M;

import android.os.LocaleList;

public final class g_2 {
    public final LocaleList a;

    public g_2(LocaleList localeList) {
        this.a = localeList;
    }
}
