/*
 * Checks how the app handles a free user's upgrade. The settings premium box opens the purchase
 * screen. Purchase updates are fed straight into the billing client's PurchaseHandler listener,
 * and the app flag and BillingManager.billingMode show what was granted. Each test first removes
 * the stored purchase keys and re-runs app.onCreate, because the preferences holder and billing
 * manager are singletons and billingMode is worked out again from those keys on create. Feeding
 * purchases into the handler lets the test drive signature checks, cancellation and result codes
 * without a store.
 */
package com.zallatix.backtrackit.activities.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;

import app.billing.BillingManager;
import app.home.HomeFragment;
import app.billing.PurchaseHandler;
import app.prefs.PreferencesHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseFragment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * The application Robolectric created for this test; onCreate is called on it again by hand so
     * that it rereads the preferences.
     */
    private final BacktrackitApp app = BacktrackitApp.instance;

    @Before
    public void startAsAFreeUser() {
        // The preferences singleton outlives a test.
        PreferencesHolder.getInstance(app).preferences.edit().remove("ddadf").remove("ddadfh").remove("userinstrument").commit();
        // Only the three keys are removed, so other stored settings stay; with none of them
        // present the user is free and billingMode is 1.
        app.onCreate();
    }

    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreeUserIsSentFromThePremiumBoxToThePurchaseScreenWhereBuyingEndsUnpaid() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.btn_premium_upgrade).performClick();
        // The premium box starts the purchase screen for a result, so the test reads the
        // for-result record rather than the plain started-activity one.
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());

        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // The purchase UI is a fragment inside the purchase_view container.
        PurchaseFragment fragment = (PurchaseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.purchase_view);
        // With no store to complete it, buying ends in the purchase-failed toast; idling lets the
        // posted result reach the main thread.
        fragment.premiumButton.performClick();
        idle();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.purchase_failed)));
        // Nothing is granted: the flag stays off and billingMode keeps the free value 1.
        assertFalse(app.isFlagEnabled());
        assertEquals(1, BillingManager.billingMode);
    }

    @Test
    public void anUnsignedPurchaseUnlocksNothingWhileAStoredOneSurvivesARestart() throws Exception {
        // The billing client's listener is the PurchaseHandler, so purchases can be injected as if
        // the store had reported them.
        BillingClientImpl client = (BillingClientImpl) BillingManager.getInstance(app).billingClient;
        PurchaseHandler handler = (PurchaseHandler) client.listener;
        // Both product ids are tried, and each purchase carries a signature that fails
        // verification, so each one is rejected in the same way.
        for (String product : new String[] {"119", "120"}) {
            Purchase purchase = new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"t\"}", "c2ln");
            handler.onPurchasesUpdated(BillingResult.newBuilder(), Arrays.asList(purchase));
            idle();
            // Each rejection shows the signature toast and leaves both the flag and billingMode
            // unchanged.
            assertTrue(ShadowToast.showedToast("Invalid Purchase Signature"));
            assertFalse(app.isFlagEnabled());
            assertEquals(1, BillingManager.billingMode);
        }

        SharedPreferences prefs = PreferencesHolder.getInstance(app).preferences;
        // Storing ddadf directly and re-running onCreate raises billingMode from 1 to 2 and sets
        // the settings title to Premium Granted, with no purchase involved.
        prefs.edit().putBoolean("ddadf", true).commit();
        app.onCreate();
        assertEquals(2, BillingManager.billingMode);
        assertEquals("Premium Granted", ((TextView) settings().findViewById(R.id.txt_premium_title)).getText().toString());

        // Adding ddadfh on top gives mode 3, and the upgrade button is then disabled.
        prefs.edit().putBoolean("ddadfh", true).commit();
        app.onCreate();
        assertEquals(3, BillingManager.billingMode);
        assertFalse(settings().findViewById(R.id.btn_premium_upgrade).isEnabled());
    }
    /**
     * Same lookup as at the start of the unsigned-purchase test, so later tests reach the handler
     * the billing manager registered.
     */
    private PurchaseHandler purchaseHandler() {
        return (PurchaseHandler) ((BillingClientImpl) BillingManager.getInstance(app).billingClient).listener;
    }

    @Test
    public void aCancelledPurchaseShowsTheCancelMessage() {
        Robolectric.buildActivity(PurchaseActivity.class, new Intent(app, PurchaseActivity.class)).setup();
        BillingResult cancelled = BillingResult.newBuilder();
        // The code is set on the builder before build(); 1 is the billing library's user-cancelled
        // code, and no purchase list accompanies it.
        cancelled.responseCode = 1;
        purchaseHandler().onPurchasesUpdated(cancelled.build(), null);
        idle();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.purchase_canceled)));
        assertFalse(app.isFlagEnabled());
    }

    @Test
    public void aPurchaseSeenByThePurchaseScreenGivesResult678ThatReachesTheMainScreenThroughTheSongsList() throws Exception {
        // Granted so that the Library tab's Songs entry can open the songs list.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 is the Library tab, which holds the Songs entry.
        main.viewPager.setCurrentItem(2);
        idle();
        main.pagerAdapter.getCachedFragment(2).getView().findViewById(R.id.songs).performClick();
        ShadowActivity.IntentForResult songsRequest = shadowOf(main).getNextStartedActivityForResult();
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class, songsRequest.intent).setup().get();
        // Starts the purchase screen for a result from the songs list, using request code 888.
        PurchaseActivity.launchPurchase(songs, "Songs List", false);
        ShadowActivity.IntentForResult request = shadowOf(songs).getNextStartedActivityForResult();
        assertEquals(888, request.requestCode);
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, request.intent).setup().get();

        Purchase purchase = new Purchase("{\"productId\":\"119\",\"purchaseToken\":\"t\"}", "c2ln");
        // A successful result carrying the unsigned purchase still makes the purchase screen set
        // result 678, while the flag stays off.
        purchaseHandler().onPurchasesUpdated(BillingResult.newBuilder().build(), Arrays.asList(purchase));
        idle();
        assertEquals(678, shadowOf(screen).getResultCode());
        assertFalse(app.isFlagEnabled());

        // Once the songs list receives 678, it sets the same code as its own result.
        shadowOf(songs).receiveResult(request.intent, 678, null);
        assertEquals(678, shadowOf(songs).getResultCode());
        // The main screen reloads its home page, whose title follows the player's instrument.
        PreferencesHolder.getInstance(app).preferences.edit().putInt("userinstrument", 3).commit();
        // Instrument 3 is stored just before, so the home page reloaded on 678 shows Pianist as
        // its toolbar title.
        shadowOf(main).receiveResult(songsRequest.intent, 678, null);
        assertEquals("Pianist", ((HomeFragment) main.pagerAdapter.getCachedFragment(0)).toolbar.getTitle().toString());
    }
}
