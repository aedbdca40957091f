/*
 * Builds its layout in code: a title, one name-and-button row per product and an optional close
 * button. onCreate fills products from the arguments and the owned flags before onCreateView draws
 * them, so the list is always ready when the buttons are made. The fragment registers its callback
 * on the BillingManager singleton in onCreate. In onDestroy it clears that callback only if it is
 * still the registered one. Button updates go through updatePremiumItem and updatePremiumPlusItem,
 * which do nothing while the view is not built.
 */
package purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.trackselection.a_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.zallatix.backtrackit.activities.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.BillingManager;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.prefs.PreferencesHolder;
import app.products.ProductItem;
import app.tasks.BackgroundTask;

/**
 * Premium purchase screen: Premium (product "119") and Premium Plus ("120"), each with a buy button
 * while it is not owned. Purchase results come back through the billing manager's callback and
 * are applied by BackgroundTask (type 19) on this fragment's handler.
 */
public class PurchaseFragment extends Fragment {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread, where the buttons may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Premium first, then Premium Plus. */
    public final List products = new ArrayList();
    /** Where the screen was opened from, for the analytics events. */
    public String from;
    /** Shown as a page of another screen (onboarding) rather than on its own. */
    public boolean overlayMode;
    /** Shown as a dialog; a purchase then closes it like in overlay mode. */
    public boolean dialogMode;
    /** Opened without the user asking for it: no close button is offered. */
    public boolean isForced;
    /**
     * Kept so that onDestroy can tell whether BillingManager still holds this fragment's callback.
     */
    public Object purchaseCallback;
    public Button premiumButton;
    public Button premiumPlusButton;

    /**
     * The values go into the arguments Bundle, so they survive the fragment being recreated.
     * dialogMode has no argument and stays false here.
     */
    public static PurchaseFragment newInstance(String from, boolean overlayMode, boolean isForced) {
        PurchaseFragment fragment = new PurchaseFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putBoolean("overlay", overlayMode);
        args.putBoolean("force", isForced);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        from = args.getString("from");
        overlayMode = args.getBoolean("overlay");
        isForced = args.getBoolean("force");
        SharedPreferences prefs = PreferencesHolder.getInstance(requireContext()).preferences;
        boolean premiumPlus = prefs.getBoolean("ddadfh", false);
        // Owning Premium Plus counts as owning Premium too. For example, with only the Premium
        // flag set, Premium is not purchasable and Premium Plus is; with the Plus flag set,
        // neither is.
        boolean premium = premiumPlus || prefs.getBoolean("ddadf", false);
        // Order matters: onCreateView reads index 0 as Premium and index 1 as Premium Plus.
        products.add(new ProductItem("119", "Premium", !premium));
        products.add(new ProductItem("120", "Premium Plus", !premiumPlus));
        // Purchase updates reach onResult of this callback, which posts them to handler.
        purchaseCallback = new a_2(3, this);
        // Overwrites any callback another screen set on the shared manager, so only the latest
        // purchase screen receives results.
        BillingManager.getInstance(requireContext()).keyLocks = purchaseCallback;
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a missing from argument into the text "null" rather than a null map
        // value.
        params.put("from", String.valueOf(from));
        MusicUtils.logAmplitudeEvent(requireContext(), "Purchase screen is opened", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; a density of 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setTextSize(22);
        title.setText("Upgrade to Premium");
        root.addView(title);
        premiumButton = addProductRow(root, (ProductItem) products.get(0));
        premiumPlusButton = addProductRow(root, (ProductItem) products.get(1));
        // The buttons exist now, so these calls set their text and enabled state from the products
        // read in onCreate.
        updatePremiumItem((ProductItem) products.get(0));
        updatePremiumPlusItem((ProductItem) products.get(1));
        // Forced and overlay screens get no close button.
        if (!isForced && !overlayMode) {
            Button close = new Button(getContext());
            close.setText("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
            root.addView(close);
        }
        return root;
    }

    private Button addProductRow(LinearLayout root, final ProductItem item) {
        TextView name = new TextView(getContext());
        name.setTextSize(18);
        name.setText(item.title);
        root.addView(name);
        Button buy = new Button(getContext());
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final and captured, so each button buys the product of its own row.
                buy(item);
            }
        });
        root.addView(buy);
        // The button has no text yet; updateButton sets it.
        return buy;
    }

    /**
     * No product details can be queried while the billing client is not connected, so the purchase
     * is answered with the client's own result through the same path as a billing result.
     */
    public final void buy(ProductItem item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", item.productId);
        params.put("from", String.valueOf(from));
        MusicUtils.logAmplitudeEvent(getContext(), "User clicked on purchase", params);
        // billingClient must be a BillingClientImpl, or this cast throws. The result is paired
        // with an empty purchase list.
        BillingResult result = ((BillingClientImpl) BillingManager.getInstance(requireContext()).billingClient).f();
        // Posted rather than run at once, so the result is handled on the main thread after this
        // click handler returns.
        handler.post(new BackgroundTask(this, result, new ArrayList()));
    }

    public final void updatePremiumItem(ProductItem item) {
        updateButton(premiumButton, item);
    }

    public final void updatePremiumPlusItem(ProductItem item) {
        updateButton(premiumPlusButton, item);
    }

    private void updateButton(Button button, ProductItem item) {
        // Null before onCreateView has run, so an early update only changes nothing on screen. The
        // next onCreateView reads the products again.
        if (button == null) {
            return;
        }
        button.setEnabled(item.purchasable);
        // An owned product shows a disabled "Purchased" button.
        button.setText(item.purchasable ? "Buy" : "Purchased");
    }

    public final void showMessage(String message) {
        MusicUtils2.showToast(getContext(), 1, message);
    }

    /**
     * Leaves the screen after a purchase; as a page of the onboarding it goes on to the main
     * screen as the onboarding's finish button does.
     */
    public final void close() {
        Activity activity = getActivity();
        // Null once the fragment is detached, for example when a purchase result arrives after the
        // user left.
        if (activity == null) {
            return;
        }
        if (overlayMode) {
            // Only in overlay mode is the main screen started. Otherwise finishing returns to the
            // screen below in the back stack.
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingManager billingManager = BillingManager.getInstance(requireContext());
        // Compared by identity: if another purchase screen has since registered its own callback,
        // that callback is left in place.
        if (billingManager.keyLocks == purchaseCallback) {
            billingManager.keyLocks = null;
        }
    }
}
