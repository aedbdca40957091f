/*
 * Checks what the ad-showing screens do for a free user when no ad ever loads, and that they
 * request none for a premium user. Before each test the two preference flags are removed and the
 * application's onCreate is run again, so it starts as a free user. The library tab is reached
 * through the main activity's pager. The backing-track page's unlock dialog is used to test the
 * rewarded-video button.
 */
package app.support2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

import app.home.LibraryFragment;
import app.prefs.PreferencesHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The stand-in ads SDK never fills an ad: the screens that show ads run without one for a free user and ask for none for premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The single application instance of the Robolectric run; re-running its onCreate makes it
     * re-read the preferences.
     */
    private final BacktrackitApp app = BacktrackitApp.instance;

    private SharedPreferences prefs() {
        return PreferencesHolder.getInstance(app).preferences;
    }

    @Before
    public void startAsAFreeUser() {
        // commit, not apply, so the removal is written before onCreate reads the preferences.
        prefs().edit().remove("ddadf").remove("ddadfh").commit();
        app.onCreate();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Page 2 is the library tab; idling lets the pager create it before it is read from the
     * adapter's cache.
     */
    private LibraryFragment libraryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        idle();
        return (LibraryFragment) main.pagerAdapter.getCachedFragment(2);
    }

    @Test
    public void aFreeUsersScreensRunWithoutTheAdsTheyAskFor() {
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        idle();
        // The banner request fails, which shows this toast while the banner text stays visible.
        assertTrue(ShadowToast.showedToast("Ad failed to load"));
        assertEquals(View.VISIBLE, songs.adBannerText.getVisibility());

        // The library tab's ad view is hidden after its load fails.
        assertEquals(View.GONE, libraryTab().adView.getVisibility());

        BackingTrack track = new BackingTrack();
        track.trackID = "5150";
        track.title = "Funk in E";
        BackingTrackPageActivity page = Robolectric.buildActivity(BackingTrackPageActivity.class,
                new Intent(app, BackingTrackPageActivity.class).putExtra("backingtrack", track)).setup().get();
        // Opens the unlock dialog. Clicking its watch button requests a video ad; the failure
        // rewrites the label and disables the button so it can't be pressed again.
        page.onRefreshRequested();
        TextView watch = page.unlockDialog.findViewById(R.id.watch_video_button);
        watch.performClick();
        assertEquals("Sorry, Ad couldn't be loaded.", watch.getText().toString());
        assertFalse(watch.isEnabled());
    }

    @Test
    public void aPremiumUserIsShownNoAds() {
        // Setting "ddadf" and re-running onCreate makes the app treat the user as premium.
        prefs().edit().putBoolean("ddadf", true).commit();
        app.onCreate();
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        idle();
        assertFalse(ShadowToast.showedToast("Ad failed to load"));
        assertEquals(View.GONE, songs.adBannerText.getVisibility());
        LibraryFragment library = libraryTab();
        assertEquals(View.GONE, library.adView.getVisibility());
        assertEquals(View.GONE, library.adLabel.getVisibility());
    }
}
