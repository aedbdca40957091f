/*
 * Bridges billing callbacks to the Track Splitter purchase screen: each callback wraps its result
 * and list in a UiTask and posts it through the activity's loading view, so the screen is updated
 * on the UI thread. History updates become kind 1, purchase results kind 0.
 */
package app.audio;

import app.billing.PurchaseCallback;
import com.android.billingclient.api.BillingResult;

import com.zallatix.backtrackit.splittrack.TrackSplitterPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseListener
        implements com.android.billingclient.api.i,
        PurchaseCallback {

    public final TrackSplitterPurchaseActivity activity;

    public PurchaseListener(TrackSplitterPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseHistoryUpdated(
            BillingResult result,
            ArrayList purchases
    ) {
        // The list arriving here is read by UiTask kind 1 as a list of ProductDetails, not
        // purchases.
        activity.loadingView.post(new UiTask(
                        activity,
                        result,
                        purchases,
                        1
                )
        );
    }

    @Override
    public void onResult(
            BillingResult result,
            List purchases
    ) {
        activity.loadingView.post(new UiTask(
                        activity,
                        result,
                        purchases
                )
        );
    }
}
