// Stands in for Material's bottom-sheet dialog touch-outside state (kept private in the served
// material library): whether outside touches cancel, read once from the theme.
package sheets;

import android.app.Dialog;
import android.content.Context;

public class CancelOnTouchDialog extends Dialog {
    public boolean touchEnabled = true;
    public boolean attrsLoaded;
    public boolean cancelOnTouchOutside = true;

    public CancelOnTouchDialog(Context context) {
        super(context);
    }
}
