/*
 * Plain holder that pairs a screen's activity with its premium panel button; PremiumClickListener
 * reads the activity from it to launch the purchase screen.
 */
package app.premium;

import android.app.Activity;
import android.view.View;

/**
 * Premium panel of a screen: actionView is the button that leads to the purchase screen once the
 * panel is shown (DispatchRunnable kind 26).
 */
public final class PremiumViewController {
    public final Activity activity;
    public final View actionView;

    public PremiumViewController(Activity activity, View actionView) {
        this.activity = activity;
        this.actionView = actionView;
    }
}
