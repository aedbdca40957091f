/*
 * Runnable posted by MainActivity that opens its purchase page with a fixed source label when it
 * runs.
 */
package app.ui2;

import com.zallatix.backtrackit.activities.MainActivity;

/**
 * Opens the purchase page from the main screen once it is posted; kind 1 is the one-time offer
 * shown a few days after the first launch.
 */
public final class PurchasePageRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public PurchasePageRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Skipped when the activity is already finishing, so a delayed post does not open the page
        // on a closing screen.
        if (!activity.isFinishing()) {
            activity.openPurchaseView("Purchase Page After Two Weeks");
        }
    }
}
