/*
 * Handles clicks on the premium panel's button: every kind follows the same path, ignoring the
 * clicked view and starting the purchase screen from the controller's activity. The "Premium"
 * label and the false flag go to PurchaseActivity unchanged.
 */
package app.premium;

import android.view.View;

import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;

/** Click on the premium panel's action button; every kind opens the purchase screen. */
public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumViewController controller;
    public final int kind;

    public PremiumClickListener(PremiumViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.launchPurchase(controller.activity, "Premium", false);
    }
}
