/*
 * Walks the launch path as Android runs it. SplashActivity picks the next screen, and the test
 * reads the started intent and builds that activity itself, because Robolectric only records
 * startActivity calls. A local CatalogServer on a free port is published for the whole class as
 * the api_base_url system property. One test runs a first launch through onboarding into
 * MainActivity's three tabs and a genre deep link. The other sends a user whose first launch was
 * eight days ago to the purchase screen until the stored flag is set.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;

import app.prefs.PreferencesHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import catalog.CatalogServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher activity) and
 * follows the screens it opens, with the stand-in catalog server running. `mvn test
 * -Dtest=AppStartTest` prints each screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Started once for the class and shared by both tests.
     */
    private static CatalogServer catalog;

    /** The stand-in catalog server, on a free port of this machine, as the app's api_base_url. */
    @BeforeClass
    public static void startTheCatalogServer() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl() reports the address actually bound.
        catalog = new CatalogServer(0);
        System.setProperty("api_base_url", catalog.baseUrl());
    }

    @AfterClass
    public static void stopTheCatalogServer() {
        catalog.stop();
        // Clearing the property keeps later test classes from reaching a stopped server.
        System.clearProperty("api_base_url");
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        System.out.println("Shown: " + screen.getSimpleName());
        return controller.get();
    }

    private static Intent started(Activity activity, Class<? extends Activity> expected) {
        // This pops the oldest recorded start; with none recorded it is null and the next line
        // fails with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunShowsOnboardingThenTheMainScreenWithItsThreeTabs() {
        started(show(SplashActivity.class, null), OnboardingActivity.class);
        OnboardingActivity onboarding = show(OnboardingActivity.class, null);
        // Skip moves the pager to page 1 rather than leaving onboarding; next then starts
        // MainActivity.
        onboarding.skipButton.performClick();
        assertEquals(1, onboarding.pager.getCurrentItem());
        onboarding.nextButton.performClick();
        MainActivity main = show(MainActivity.class, started(onboarding, MainActivity.class));
        assertEquals(3, main.pagerAdapter.getCount());
        // Selecting each tab and idling lets the pager create every fragment's view, so all three
        // count below.
        for (int tab = 0; tab < 3; tab++) {
            main.viewPager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are left out, so only tabs actually built are listed.
            if (fragment.getView() != null) tabs.add(fragment.getClass().getSimpleName());
        }
        System.out.println("Tabs shown: " + tabs);
        assertEquals(Arrays.asList("HomeFragment", "MusicToolsFragment", "LibraryFragment"), tabs);

        // The int extra 7 comes out of SplashActivity as the string "7" under its own keys.
        Intent deepLink = new Intent().putExtra("genreId", 7).putExtra("genreName", "Blues");
        Intent next = started(show(SplashActivity.class, deepLink), MainActivity.class);
        assertEquals("7", next.getStringExtra("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_ID_KEY"));
        assertEquals("Blues", next.getStringExtra("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_NAME_KEY"));
    }

    @Test
    public void afterTheTrialTheRemoteFlagSendsFreeUsersToThePurchaseScreen() throws Exception {
        SharedPreferences prefs = PreferencesHolder.getInstance(BacktrackitApp.instance).preferences;
        // Onboarding off and a first launch 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms ago; the 8L
        // keeps the product in long.
        prefs.edit().putBoolean("onboarding", false)
                .putLong("firstLaunchTimestamp", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).commit();
        started(show(SplashActivity.class, null), PurchaseActivity.class);

        // With this key set, the same launch goes to MainActivity instead.
        prefs.edit().putBoolean("ddadf", true).commit();
        started(show(SplashActivity.class, null), MainActivity.class);
    }
}
