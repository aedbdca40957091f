package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Section;

import catalog.CatalogServer;
import catalog.LocalCatalogTest;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab's feed from the stand-in catalog server (stubs/catalog), then from the cache. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends LocalCatalogTest {
    private CatalogServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    private static HomeFragment showHome() {
        // The feed's request runs at once instead of on the IO threads; its result is posted to
        // the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        throw new AssertionError("no Home tab");
    }

    private static List<String> sectionTypes(HomeFragment home) {
        List<String> types = new ArrayList<>();
        for (Object section : home.adapter.sections) types.add(((Section) section).type);
        return types;
    }

    @Test
    public void homeShowsTheServedSectionsAndThenTheCachedOnesWhenTheServerIsDown() throws Exception {
        server = new CatalogServer(port);
        HomeFragment home = showHome();
        List<String> served = Arrays.asList("topvideospacesection", "premiumSocial",
                "songsbannersection", "genre", "quotesection", "playlist");
        assertEquals(served, sectionTypes(home));
        assertTrue(((Section) home.adapter.sections.get(2)).data.get(0) instanceof BackingTrack);
        assertEquals("Blues", ((Genre) ((Section) home.adapter.sections.get(3)).data.get(0)).name);
        assertTrue(home.recyclerView.getChildCount() > 0);

        server.stop();
        server = null;
        home = showHome();
        assertEquals(served, sectionTypes(home));
        assertEquals(View.GONE, home.retryButton.getVisibility());
    }

    @Test
    public void withNeitherServerNorCacheHomeOffersRetry() throws Exception {
        ResponseCache.cacheDao.deleteBuilder().delete();
        HomeFragment home = showHome();
        assertEquals(View.VISIBLE, home.statusText.getVisibility());
        assertEquals(View.VISIBLE, home.retryButton.getVisibility());
    }
}
