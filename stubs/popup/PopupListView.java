// Stand-in for androidx.appcompat.widget.DropDownListView, whose setListSelectionHidden is
// package-private there.
package popup;

import android.content.Context;
import android.widget.ListView;

/**
 * List shown in an AnchoredPopup; the selection can be hidden while the user is not navigating it.
 */
public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hideListSelection) {
        this.listSelectionHidden = hideListSelection;
    }
}
