// Stands in for Material's collapsing text helper (library internal): o takes a new typeface and
// tells whether it changed, i recalculates the text layout.
package n3;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;
    public boolean recalculated;

    public boolean o(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void i(boolean force) {
        // Only sets a flag, where Material lays out the text again.
        recalculated = true;
    }
}
