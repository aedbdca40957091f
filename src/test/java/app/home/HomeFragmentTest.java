/*
 * Robolectric tests of the Home tab, with a local catalog server on the inherited port. With the
 * server running, the feed's eight sections load in a fixed order, every row binds its items, and
 * tapping a genre tile and a playlist card starts their screens. With the server stopped, a new
 * activity gets the same sections from the response cache. The second test empties the cache with
 * no server running and expects the status text and retry button to show.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.btrackplaylist.BTracksPlaylistActivity;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Section;

import app.home.adapter.SectionViewHolder;
import app.prefs.PreferencesHolder;
import app.ui.adapter.FeaturedTracksHolder;
import app.ui.adapter.MultiItemViewHolder;
import catalog.CatalogServer;
import catalog.LocalCatalogTest;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home tab's feed from the stand-in catalog server (stubs/catalog), then from the cache. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends LocalCatalogTest {
    /**
     * Stopped by stopServer if a test leaves it running; set to null once a test stops it itself.
     */
    private CatalogServer server;

    @After
    public void stopServer() {
        // RxJavaPlugins.reset undoes the IO scheduler swap made in showHome.
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    private static HomeFragment showHome() {
        // The feed's request runs at once instead of on the IO threads; its result is posted to
        // the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two simulated seconds on the main looper let the posted feed result bind before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Finds the Home tab by type among the activity's fragments; if none is found, the test
        // fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        throw new AssertionError("no Home tab");
    }

    private static List<String> sectionTypes(HomeFragment home) {
        List<String> types = new ArrayList<>();
        // Section types are read from the adapter's list in display order.
        for (Object section : home.adapter.sections) types.add(((Section) section).type);
        return types;
    }

    /** Scrolls the list to a row, as the user does, so that it binds and lays out its items. */
    private static RecyclerView.ViewHolder showRow(HomeFragment home, int position) {
        // scrollToPosition only asks for a layout; idling runs it so the holder exists.
        home.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns null when the row has not been laid out.
        return home.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the first item of a row's horizontal list. */
    private static void tapFirstItem(RecyclerView.ViewHolder row) {
        // Works only for SectionViewHolder rows; other rows fail the cast.
        RecyclerView items = ((SectionViewHolder) row).recyclerView;
        ((View) ((MultiItemViewHolder) items.findViewHolderForAdapterPosition(0)).rootView).performClick();
    }

    @Test
    public void homeShowsTheServedSectionsAndThenTheCachedOnesWhenTheServerIsDown() throws Exception {
        server = new CatalogServer(port);
        // commit writes the preference synchronously, before the Home tab is built.
        PreferencesHolder.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putInt("userinstrument", 1).commit();
        HomeFragment home = showHome();
        // Indexes 2, 3 and 7 of this order are the song banner, genre and playlist rows used
        // below.
        List<String> served = Arrays.asList("topvideospacesection", "premiumSocial", "songsbannersection",
                "genre", "song", "btrackPerformances", "quotesection", "playlist");
        assertEquals(served, sectionTypes(home));
        // The song banner's data holds backing tracks, and the genre section starts with Blues.
        assertTrue(((Section) home.adapter.sections.get(2)).data.get(0) instanceof BackingTrack);
        assertEquals("Blues", ((Genre) ((Section) home.adapter.sections.get(3)).data.get(0)).name);

        // Every row lays out, with the items of its section; a genre tile and a playlist card open their screens
        MainActivity main = (MainActivity) home.requireActivity();
        // Featured rows must show one pager child; section rows must show their title and one
        // child per data item; other holder types are skipped.
        for (int i = 0; i < served.size(); i++) {
            RecyclerView.ViewHolder row = showRow(home, i);
            Section section = (Section) home.adapter.sections.get(i);
            if (row instanceof FeaturedTracksHolder) assertEquals(1, ((FeaturedTracksHolder) row).pager.getChildCount());
            if (!(row instanceof SectionViewHolder)) continue;
            assertEquals(section.title, ((SectionViewHolder) row).titleView.getText().toString());
            assertEquals(section.data.size(), ((SectionViewHolder) row).recyclerView.getChildCount());
        }
        // Row 3 is the genre section, whose first tile opens SubGenresActivity.
        tapFirstItem(showRow(home, 3));
        assertEquals(SubGenresActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Row 7 is the playlist section, whose first card opens BTracksPlaylistActivity.
        tapFirstItem(showRow(home, 7));
        assertEquals(BTracksPlaylistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the server gone, a fresh activity must rebuild the same sections from what the
        // first load cached, with retry hidden.
        server.stop();
        server = null;
        home = showHome();
        assertEquals(served, sectionTypes(home));
        assertEquals(View.GONE, home.retryButton.getVisibility());
    }

    @Test
    public void withNeitherServerNorCacheHomeOffersRetry() throws Exception {
        // Deletes every cached response; this test creates no server, so the request has nothing
        // to reach.
        ResponseCache.cacheDao.deleteBuilder().delete();
        HomeFragment home = showHome();
        // When nothing loads, both the status text and the retry button are visible.
        assertEquals(View.VISIBLE, home.statusText.getVisibility());
        assertEquals(View.VISIBLE, home.retryButton.getVisibility());
    }
}
