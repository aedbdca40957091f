// Stand-in for a minified library internal: a font-loaded callback.
package H;

import android.graphics.Typeface;

public abstract class b_2 {
    /** Called with the loaded typeface. */
    public abstract void h(Typeface typeface);
}
