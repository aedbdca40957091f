package app.progress;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.ralrerix.BaseAnalysisPopup;

/**
 * Dismisses a popup when the back key is pressed and consumes the event. Other keys return false
 * so normal handling continues.
 */
public final class DismissKeyListener implements View.OnKeyListener {

    public final PopupWindow popupWindow;
    public final int mode;

    public DismissKeyListener(PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        PopupWindow popupWindow = this.popupWindow;
        // Every mode reacts only to KEYCODE_BACK. The default mode requires the popup to be a
        // BaseAnalysisPopup, or the cast throws.
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        // Exceptions from dismiss are swallowed, so the back press still counts as
                        // handled.
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        // This will catch any exception, because they are all descended from Exception
                    }
                    return true;
                }
                break;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        // This will catch any exception, because they are all descended from Exception
                    }
                    return true;
                }
                break;
            default:
                BaseAnalysisPopup analysisPopup = (BaseAnalysisPopup) popupWindow;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        analysisPopup.dismiss();
                    } catch (Exception e) {
                        // This will catch any exception, because they are all descended from Exception
                    }
                    return true;
                }
                break;
        }
        // Returning false lets keys other than back pass through.
        return false;
    }
}
