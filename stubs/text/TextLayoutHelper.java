// Stand-in for material's collapsing text helper (library internal): takes a loaded typeface; the
// library lays its own text out.
package text;

import android.graphics.Typeface;

public class TextLayoutHelper {
    public Typeface typeface;

    public boolean setTypeface(Typeface typeface) {
        if (typeface == this.typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /**
     * Empty here; material's helper recomputes its text positions.
     */
    public void recalculate(boolean force) {
    }
}
