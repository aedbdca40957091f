/*
 * Closes the activity's chord popup when the back key reaches the popup's content view.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.View;

public final class PopupKeyListener implements View.OnKeyListener {
  public final BacktrackitBaseActivity activity;

    public PopupKeyListener(BacktrackitBaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it even if dismiss fails, and other
        // keys pass on.
        if (keyCode == 4) {
            try {
                activity.chordPopup.dismiss();
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }
}
