// Stand-in for material's bottom sheet dialog internals under the minified name the code uses:
// the sheet view, its behavior and the edge-to-edge callback kept on it.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDialog extends Dialog {
    public View bottomSheet;
    public BottomSheetBehavior behavior;
    public InsetsCallback edgeToEdgeCallback;

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
