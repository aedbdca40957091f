/*
 * Click listener whose kind picks one of two actions on an InteractiveDrumTracksListActivity. Kind
 * 0 opens the purchase view with the text "Interactive Drums Promo", and any other kind dismisses
 * the activity's search dialog.
 */
package app.drummer;

import android.view.View;

import com.zallatix.backtrackit.activities.drummer.InteractiveDrumTracksListActivity;

public final class PromoClickListener implements View.OnClickListener {
    public final int kind;

    public final InteractiveDrumTracksListActivity activity;

    public PromoClickListener(InteractiveDrumTracksListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InteractiveDrumTracksListActivity interactiveDrumTracksListActivity = this.activity;
        switch (this.kind) {
            case 0:
                interactiveDrumTracksListActivity.openPurchaseView("Interactive Drums Promo");
                break;
            default:
                interactiveDrumTracksListActivity.searchDialog.dismiss();
                break;
        }
    }
}
