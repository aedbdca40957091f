/*
 * Drives catalog browsing from MainActivity's Home tab against a local CatalogServer.
 * openDeltaBlues clicks a genre, waits for its two sub-genres and opens the first sub-genre's
 * track list. The tests follow a track to its page: download through DownloadService, watched over
 * EventBus, then play through MusicService, the Live Notes screens, and the purchase screen for a
 * locked track. They also keep a favourite, play a preview, open a playlist and step through the
 * promo. Rx runs in place, but HTTP answers arrive on client threads, so await polls the main
 * looper.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.service.MusicService;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.home.HomeFragment;
import app.player.TaskDispatcher;
import catalog.CatalogServer;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.activities.btrackplaylist.BTracksPlaylistActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Section;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import downloads.DownloadEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
    /**
     * One server for the class; port 0 picks a free port.
     */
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

    /**
     * Both handlers are set before any screen is built, so nothing picks up a real scheduler
     * first.
     */
    @Before
    public void runRequestsAtOnce() {
        // Requests run at once instead of on the IO threads; results are posted to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // So do downloads, on the IO scheduler the app keeps in Z5.e_2 (made when first used).
        RxJavaPlugins.setInitIoSchedulerHandler(scheduler -> TrampolineScheduler.instance());
    }

    /**
     * Clears both handlers so later tests and classes get normal schedulers.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        // Idling after setup lets work posted during creation finish before the caller looks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The served answers come on the HTTP client's threads, then are posted to the main looper. */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        // At most 600 rounds of 50 ms real sleep plus 100 ms looper time, about 30 s of wall time;
        // on timeout it just returns and the caller's own assert fails.
        for (int i = 0; i < 600 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static Intent started(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Home → Blues → Delta Blues: the sub-genre's list of backing tracks. */
    private static BTracksListActivity openDeltaBlues() throws Exception {
        MainActivity main = show(MainActivity.class, null);
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The last HomeFragment found is kept; if none exists, home stays null and the next
            // line throws.
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        // The genre is read by position (fourth section, first item), so a reorder of Home's
        // sections breaks this lookup.
        Genre blues = (Genre) ((Section) home.adapter.sections.get(3)).data.get(0);
        home.onGenreClicked(blues);
        SubGenresActivity subGenres = show(SubGenresActivity.class, started(main, SubGenresActivity.class));
        await(() -> subGenres.subGenreList.getAdapter() != null && subGenres.subGenreList.getAdapter().getCount() == 2);
        assertEquals(2, subGenres.subGenreList.getAdapter().getCount());
        // getView builds the first row, and its click listener starts the track list.
        subGenres.subGenreList.getAdapter().getView(0, null, subGenres.subGenreList).performClick();

        BTracksListActivity list = show(BTracksListActivity.class, started(subGenres, BTracksListActivity.class));
        // The adapter is set only once the served tracks are in.
        await(() -> list.adapter != null);
        return list;
    }

    @Test
    public void aGenreOpensItsSubGenresThenATrackListThenATracksPageWhichDownloadsOrAsksForPremium() throws Exception {
        BTracksListActivity list = openDeltaBlues();
        assertEquals("Delta Blues", list.getSupportActionBar().getTitle().toString());
        // Two seconds of looper time let the list lay out, so both rows count as children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, list.recyclerView.getChildCount());
        BackingTrack free = (BackingTrack) ((List) list.presenter.tracks).get(0);
        BackingTrack locked = (BackingTrack) ((List) list.presenter.tracks).get(1);

        // The header's download button: a free track downloads into the app's files, once
        list.onBackingTrackShare(free);
        // onBackingTrackShare starts the track's page; the page is built from that intent.
        BackingTrackPageActivity page = show(BackingTrackPageActivity.class, started(list, BackingTrackPageActivity.class));
        // The subtitle is assembled from the served track's fields.
        assertEquals("E maj - 90  |  A walking delta blues", page.subtitleView.getText().toString());
        // Registered only around the download, so onDownloadEvent collects just this run's events.
        EventBus.getDefault().register(this);
        // For a free track not yet downloaded, this call starts DownloadService. The start is only
        // recorded, so the service is built and started by hand.
        page.onBackingTrackDeleted(page.backingTrack);
        Intent download = shadowOf(page.getApplication()).getNextStartedService();
        // Flags 0 and start ID 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // Exactly two events for track 711, in this order.
        assertEquals(Arrays.asList(10, 11), downloadEvents);
        assertTrue(free.isBackingTrackDownloaded(page.getFilesDir()));
        // Once the file exists, the same call starts MusicService instead.
        page.onBackingTrackDeleted(page.backingTrack);
        assertEquals(MusicService.class.getName(), shadowOf(page.getApplication()).getNextStartedService().getComponent().getClassName());

        // The track's chords: the Live Notes row opens the four synced screens
        page.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Scrolling to position 2 and idling makes sure that row's holder exists.
        app.ui.adapter.TrackViewHolder liveNotes = (app.ui.adapter.TrackViewHolder) page.recyclerView.findViewHolderForAdapterPosition(2);
        // These four views open, in order, the four screens listed next; filesDir is a view in
        // this holder, hence the cast.
        View[] modes = {liveNotes.rootView, liveNotes.downloadIcon, liveNotes.scalesButton, (View) liveNotes.filesDir};
        List<Class<? extends Activity>> screens = Arrays.asList(PianoChordsSyncedActivity.class,
                PianoScaleSyncedActivity.class, GuitarScaleSyncedActivity.class, GuitarChordsSyncedActivity.class);
        for (int i = 0; i < modes.length; i++) {
            modes[i].performClick();
            show(screens.get(i), started(page, screens.get(i)));
        }

        // ... and a locked one sends a free user to the purchase screen.
        list.onBackingTrackShare(locked);
        // page now points at the locked track's page, and the same call leads to the purchase
        // screen.
        page = show(BackingTrackPageActivity.class, started(list, BackingTrackPageActivity.class));
        page.onBackingTrackDeleted(page.backingTrack);
        started(page, PurchaseActivity.class);
    }

    @Test
    public void aTracksPageKeepsItsFavouritePreviewsAndPlaysTheDownloadedTrack() throws Exception {
        BTracksListActivity list = openDeltaBlues();
        BackingTrack free = (BackingTrack) ((List) list.presenter.tracks).get(0);
        list.onBackingTrackShare(free);
        BackingTrackPageActivity page = show(BackingTrackPageActivity.class, started(list, BackingTrackPageActivity.class));

        // The favourite is kept in the database, and taken back
        shadowOf(page).clickMenuItem(R.id.action_favorite_preview);
        // Each tap of the menu item flips the database's favourite state.
        assertTrue(BacktrackitApp.databaseHelper.isFavorite(free));
        shadowOf(page).clickMenuItem(R.id.action_favorite_preview);
        assertFalse(BacktrackitApp.databaseHelper.isFavorite(free));

        // The preview plays until its stop button
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(free.getPreviewUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // ShadowMediaPlayer plays only sources it was told about; the preview URL is registered
        // with a 5000 ms duration and no preparation delay.
        page.onProfileClicked(page.backingTrack);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.mediaPlayer.isPlaying());
        page.playButton.performClick();
        assertFalse(page.mediaPlayer.isPlaying());

        // Play: the downloaded track becomes the queue the music service plays
        File file = new File(page.getFilesDir(), free.getDownloadFileName());
        // Writing the file by hand, 1644 zero bytes, makes the track count as downloaded without
        // running the service.
        Files.write(file.toPath(), new byte[1644]);
        page.onBackingTrackDeleted(page.backingTrack);
        Intent play = shadowOf(page.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals("com.zallatix.backtrackit.event.PLAY", play.getAction());
        // The intent's "index" extra points into TaskDispatcher's queue; that entry's path must be
        // the file just written.
        assertEquals(file.getPath(), ((BackingTrack) ((List) TaskDispatcher.getInstance().payload).get(play.getIntExtra("index", -1))).getPath());
    }

    @Test
    public void aPlaylistFromHomeListsItsTracksAndOpensATracksPage() throws Exception {
        MainActivity main = show(MainActivity.class, null);
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        // Playlists are taken from the last Home section.
        Section playlists = (Section) home.adapter.sections.get(home.adapter.sections.size() - 1);
        home.onBackingTracksPlaylistClicked((BackingTracksPlaylist) playlists.data.get(0));
        BTracksPlaylistActivity playlist = show(BTracksPlaylistActivity.class, started(main, BTracksPlaylistActivity.class));
        await(() -> playlist.trackAdapter != null);
        assertEquals(3, playlist.trackAdapter.getItemCount()); // the "Tracklist" header and two tracks
        // The second entry of the presenter's tracks is the one opened here.
        BackingTrack deltaStomp = (BackingTrack) ((List) playlist.presenter.tracks).get(1);
        assertEquals("Delta Stomp", deltaStomp.getTitle());
        playlist.onBackingTrackShare(deltaStomp);
        Intent page = started(playlist, BackingTrackPageActivity.class);
        // The page receives the track as a Parcelable "backingtrack" extra.
        assertEquals("712", ((BackingTrack) page.getParcelableExtra("backingtrack")).trackID);
    }

    @Test
    public void theBackingTracksPromoStepsThroughItsSlidesAndClosesOnPlayNow() {
        BTracksPromoActivity promo = show(BTracksPromoActivity.class, null);
        List<Integer> slides = new ArrayList<>();
        // Reads the shown slide, then advances one second of looper time, three times.
        for (int i = 0; i < 3; i++) {
            slides.add(promo.animator.getDisplayedChild());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The first reading is already 1, and after 2 it wraps back to 0.
        assertEquals(Arrays.asList(1, 2, 0), slides);
        promo.findViewById(R.id.unlockBtn).performClick();
        // The unlock button sets result code 493 and finishes the promo.
        assertEquals(493, shadowOf(promo).getResultCode());
        assertTrue(promo.isFinishing());
    }

    /**
     * Filled by onDownloadEvent; JUnit makes a new test instance per test, so each test starts
     * with an empty list.
     */
    private final List<Integer> downloadEvents = new ArrayList<>();

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        if ("711".equals(event.trackId)) downloadEvents.add(event.type);
    }
}
