/*
 * Uses the activity's own flags: isBusy guards the play action, and fretboardReady decides whether
 * the floating panel is hidden or shown.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.ScaleActivity;
import app.billing.MusicUtils;

// ScaleActivity click handlers: play button (kind 0) and floating panel toggle (other kinds).
public final class ScaleActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final ScaleActivity activity;

    public ScaleActivityClickListener(ScaleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ScaleActivity s = this.activity;
        switch (kind) {
            case 0: {
                // isBusy blocks repeated taps. The floating button is disabled and dimmed to half
                // opacity, and this listener never undoes either change.
                if (!s.isBusy) {
                    s.isBusy = true;
                    s.presenter.play();
                    s.floatingButton.setEnabled(false);
                    s.floatingButton.setAlpha(0.5F);
                    MusicUtils.logEvent2(s, "User clicked play on scale");
                }
                break;
            }
            default: {
                // Without a floating panel there is nothing to toggle.
                if (s.floatingPanel != null) {
                    if (s.fretboardReady) {
                        s.hideFloatingPanel();
                    } else {
                        s.showFloatingPanel();
                    }
                }
                break;
            }
        }
    }
}
