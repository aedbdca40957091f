// Stand-in for the internals of androidx.appcompat.widget.ListPopupWindow (its popup window,
// handler, delayed resize action and drop-down list are private there).
package popup;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A popup list anchored to a view: the window, the handler that runs the delayed action, the
 * action itself and the list shown in the window.
 */
public class AnchoredPopup {
    public PopupWindow popup;
    public Handler handler;
    public Runnable delayedAction;
    public PopupListView listView;
}
