// Stand-in for a minified internal of androidx.appcompat: one panel of the activity delegate
// (its panel feature state), with its feature id a and its menu h.
package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

public final class x_2 {
    public int a;
    public MenuBuilder h;
}
