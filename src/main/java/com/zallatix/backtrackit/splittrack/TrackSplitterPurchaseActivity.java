/*
 * Builds a vertical layout in code in which every text and the price section start hidden below a
 * progress indicator. It then registers a PurchaseListener on the BillingManager singleton through
 * its keyLocks field and at once feeds it a BILLING_UNAVAILABLE result with an empty purchase
 * list. Which views appear after that is up to the listener. onDestroy unregisters the listener.
 */
package com.zallatix.backtrackit.splittrack;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

import app.audio.ActionClickListener;
import app.audio.PurchaseListener;
import app.billing.BillingManager;
import app.billing.MusicUtils;

/**
 * Purchase screen for Track Splitter credits (product "200"). Purchase and product-details results
 * reach it through PurchaseListener, which updates these views on the UI thread.
 */
public class TrackSplitterPurchaseActivity extends AppCompatActivity {
    /** Response code 3, BILLING_UNAVAILABLE. */
    public static final int BILLING_UNAVAILABLE = 3;

    public View loadingView;
    public View headerText;
    public View featureText;
    public View subtitleText;
    public View footerText;
    public View contentView;
    /** Shows the price. */
    public TextView statusText;
    public ProductDetails productDetails;
    public PurchaseListener purchaseListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, since density is pixels per dp; on a density-3 screen this
        // gives 48, and the cast truncates any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        loadingView = new ProgressBar(this);
        root.addView(loadingView);
        // Each text starts hidden (see addText); the public fields are what code outside this
        // class can use to reveal them.
        headerText = addText(root, "Track Splitter purchases are not available on this device.");
        featureText = addText(root, "Split any song into vocals, drums, bass and other instruments.");
        subtitleText = addText(root, "Buy more Track Splitter credits");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        content.addView(statusText);
        Button buy = new Button(this);
        buy.setText("Buy");
        // The Buy click is handled by ActionClickListener kind 4, which receives this activity.
        buy.setOnClickListener(new ActionClickListener(4, this));
        content.addView(buy);
        contentView = content;
        contentView.setVisibility(View.GONE);
        root.addView(content);
        footerText = addText(root, "Credits are added to your account once the purchase is complete.");
        setContentView(root);

        purchaseListener = new PurchaseListener(this);
        BillingManager billingManager = BillingManager.getInstance(this);
        // Replaces any listener already set on the shared BillingManager; onDestroy clears it
        // again.
        billingManager.keyLocks = purchaseListener;
        // No product list can be queried here, so the screen reports the purchase as unavailable.
        BillingResult result = BillingResult.newBuilder();
        result.responseCode = BILLING_UNAVAILABLE;
        // Called directly from onCreate with an empty purchase list, so the listener gets the
        // unavailable result before any billing response could arrive.
        purchaseListener.onPurchaseHistoryUpdated(result, new ArrayList());
        MusicUtils.logEvent2(this, "Track Splitter Purchase screen is opened");
    }

    /**
     * Creates a hidden TextView, appends it to parent and returns it so the caller can keep a
     * reference.
     */
    private TextView addText(LinearLayout parent, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingManager billingManager = BillingManager.getInstance(this);
        // Identity check: another screen may have registered its own listener since onCreate, and
        // that listener must stay in place.
        if (billingManager.keyLocks == purchaseListener) {
            billingManager.keyLocks = null;
        }
    }
}
