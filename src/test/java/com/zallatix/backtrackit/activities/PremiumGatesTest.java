/*
 * Checks each premium gate by the intent a screen starts: PurchaseActivity, with a "from" extra
 * naming the entry point, for a free user, and the feature itself once premium. Before each test
 * the keys "ddadf", "ddadfh" and "purchasePageAfterTwoWeeks" are removed and the application's
 * onCreate runs again. onCreate is where BillingManager.billingMode is recomputed from
 * SharedPreferences. A test switches to premium by committing one of those keys and calling
 * onCreate again, then builds a new screen to click.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

import app.billing.BillingManager;
import app.home.MusicToolsFragment;
import app.prefs.PreferencesHolder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The premium gates a free user meets on the way to the purchase screen, and that premium opens. */
@RunWith(RobolectricTestRunner.class)
public class PremiumGatesTest {

    /**
     * The application instance Robolectric created for this test.
     */
    private final BacktrackitApp app = BacktrackitApp.instance;

    private SharedPreferences prefs() {
        return PreferencesHolder.getInstance(app).preferences;
    }

    @Before
    public void startAsAFreeUser() {
        // commit writes synchronously, so onCreate on the next line reads the removed keys.
        prefs().edit().remove("ddadf").remove("ddadfh").remove("purchasePageAfterTwoWeeks").commit();
        app.onCreate();
    }

    @Test
    public void aPremiumTracksSyncedFretboardOpensThePurchaseScreenForAFreeUserAndTheFretboardForPremium() throws Exception {
        BackingTrack track = new BackingTrack();
        track.trackID = "5150";
        track.title = "Funk in E";
        // Writes a two-byte file named after the track id and sets fileLength to 2, so the file
        // and the recorded length agree. canBeAccessed still returns false for a free user.
        Files.write(new File(app.getFilesDir(), "5150").toPath(), new byte[] {1, 2});
        track.fileLength = 2;
        Intent intent = new Intent(app, BackingTrackPageActivity.class).putExtra("backingtrack", track);

        assertFalse(track.canBeAccessed());
        BackingTrackPageActivity page = Robolectric.buildActivity(BackingTrackPageActivity.class, intent).setup().get();
        page.onMoreClicked();
        // The purchase screen is started for a result, so the for-result queue holds it.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Synced Guitar Scale", started.getStringExtra("from"));

        prefs().edit().putBoolean("ddadf", true).commit();
        // With "ddadf" committed, onCreate sets billingMode to 2 and the same track becomes
        // accessible. A new page is built for the second click.
        app.onCreate();
        assertEquals(2, BillingManager.billingMode);
        assertTrue(track.canBeAccessed());
        page = Robolectric.buildActivity(BackingTrackPageActivity.class, intent).setup().get();
        page.onMoreClicked();
        assertEquals(GuitarScaleSyncedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToolsTabsUpgradeBannerOpensThePurchaseScreenForAFreeUserAndIsHiddenForPremium() {
        MusicToolsFragment tools = toolsTab();
        assertEquals(View.VISIBLE, tools.premiumBannerView.getVisibility());
        tools.getView().findViewById(R.id.upgradeButton).performClick();
        Intent started = shadowOf(tools.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Music Tools Promo", started.getStringExtra("from"));

        prefs().edit().putBoolean("ddadfh", true).commit();
        app.onCreate();
        // Committing "ddadfh" instead gives billingMode 3, and a newly built tools tab hides the
        // banner.
        assertEquals(3, BillingManager.billingMode);
        assertEquals(View.GONE, toolsTab().premiumBannerView.getVisibility());
    }

    private static MusicToolsFragment toolsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the pager is the tools tab. The idle lets the pager create that fragment so
        // getCachedFragment returns it.
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (MusicToolsFragment) main.pagerAdapter.getCachedFragment(1);
    }

    @Test
    public void thePurchasePageIsOfferedOnceFiveDaysAfterTheFirstLaunch() {
        // A first launch four days ago gets no offer. A first launch six days ago gets one offer
        // with the "from" extra shown below.
        prefs().edit().putLong("firstLaunchTimestamp", System.currentTimeMillis() - Duration.ofDays(4).toMillis()).commit();
        assertNull(purchaseScreenFromTheMainScreen());

        prefs().edit().putLong("firstLaunchTimestamp", System.currentTimeMillis() - Duration.ofDays(6).toMillis()).commit();
        Intent intent = purchaseScreenFromTheMainScreen();
        assertEquals("Purchase Page After Two Weeks", intent.getStringExtra("from"));
        // The timestamp is still six days old, yet a further launch gets nothing, so the offer is
        // shown only once.
        assertNull(purchaseScreenFromTheMainScreen());
    }

    /**
     * Builds MainActivity, runs two seconds of delayed work, then drains every started intent and
     * returns the first one for PurchaseActivity, or null. Launching may start other activities
     * too, so taking only the first intent could miss the purchase screen.
     */
    private static Intent purchaseScreenFromTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (PurchaseActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
