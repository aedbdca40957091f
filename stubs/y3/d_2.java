// Stand-in for a minified internal of material's text field (the clear-text end icon): i is the
// edited field, q() refreshes the icon after the text was cleared (the real icon is the library's
// own, so there is nothing to refresh here).
package y3;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
