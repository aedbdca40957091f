// Stands in for Material's font callback (library internal): h applies the loaded typeface.
package r3;

import android.graphics.Typeface;

public interface a_2 {
    void h(Typeface typeface);
}
