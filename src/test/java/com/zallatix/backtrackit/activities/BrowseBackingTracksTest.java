package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;
import catalog.CatalogServer;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Section;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the Home tab: a genre, its sub-genres, a list of backing tracks and a track's page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseBackingTracksTest {
    private static CatalogServer catalog;

    @BeforeClass
    public static void startTheCatalogServer() throws Exception {
        catalog = new CatalogServer(0);
        System.setProperty("api_base_url", catalog.baseUrl());
    }

    @AfterClass
    public static void stopTheCatalogServer() {
        catalog.stop();
        System.clearProperty("api_base_url");
    }

    @Before
    public void runRequestsAtOnce() {
        // Requests run at once instead of on the IO threads; results are posted to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The cached answer and the served one are posted to the main looper; a second of its
        // clock lets the screen draw them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return activity;
    }

    private static Intent started(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aGenreOpensItsSubGenresThenATrackListThenATracksPage() {
        MainActivity main = show(MainActivity.class, null);
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        Genre blues = (Genre) ((Section) home.adapter.sections.get(3)).data.get(0);
        home.onGenreClicked(blues);
        SubGenresActivity subGenres = show(SubGenresActivity.class, started(main, SubGenresActivity.class));
        assertEquals(2, subGenres.subGenreList.getAdapter().getCount());
        subGenres.subGenreList.getAdapter().getView(0, null, subGenres.subGenreList).performClick();

        BTracksListActivity list = show(BTracksListActivity.class, started(subGenres, BTracksListActivity.class));
        assertEquals("Delta Blues", list.playlist.name);
        assertEquals(1, list.adapter.getItemCount());
        BackingTrack track = (BackingTrack) ((java.util.List) list.presenter.tracks).get(0);
        list.onBackingTrackShare(track);
        BackingTrackPageActivity page = show(BackingTrackPageActivity.class, started(list, BackingTrackPageActivity.class));
    }
}
