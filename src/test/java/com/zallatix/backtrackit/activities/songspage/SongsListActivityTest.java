/*
 * Tests the songs list fed from a ContentProvider that is registered under MediaStore.AUTHORITY
 * and answers every query with fixed rows. It checks which rows the screen keeps and stores, how
 * it sorts and searches, and how it runs a key and tempo analysis against a catalog server. Each
 * test installs the trampoline IO scheduler so background loads finish within the main-looper idle
 * that follows setup. The After method stops any server, clears the api_base_url property and
 * resets RxJava, so no test's configuration reaches another.
 */
package com.zallatix.backtrackit.activities.songspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.net.Uri;
import android.provider.MediaStore;

import app.ui.adapter.SongViewHolder;

import catalog.CatalogServer;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

/** The Library tab's Songs entry lists the music files of the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class SongsListActivityTest {

    /** The device's media store, answering every query with the given rows. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * One cursor serves the provider for its whole life.
         */
        final Cursor rows;
        public MediaProvider(Cursor rows) { this.rows = rows; }
        /**
         * Returning true reports the provider as ready.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored, so any filtering or ordering the tests
         * see comes from the app itself.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes do nothing and report that no rows changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The device's songs, as the media store lists them, readable by the app. */
    public static void deviceSongs(Object[]... rows) {
        // The columns follow the media-store fields the app reads: display name, title, artist,
        // album, track, album id and file path. Each row must give seven values in this order.
        MatrixCursor media = new MatrixCursor(new String[] {"_display_name", "title", "artist", "album", "track", "album_id", "_data"});
        for (Object[] row : rows) media.addRow(row);
        // Registered under the media store's authority so that the app's media queries reach these
        // rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(media));
        shadowOf(BacktrackitApp.instance).grantPermissions("android.permission.READ_MEDIA_AUDIO");
    }

    private CatalogServer server;

    @After
    public void resetSchedulers() {
        // Only the analysis test creates a server, so the field may be null here.
        if (server != null) server.stop();
        // Cleared so that later tests do not use the analysis test's base url.
        System.clearProperty("api_base_url");
        RxJavaPlugins.reset();
    }

    @Test
    public void theSongsEntryListsAndStoresTheDevicesMusicFiles() throws Exception {
        // Runs IO work at once, so the media load completes inside the idle that follows setup.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Of the four rows, only Blue and River are kept: the text file and the backtrackit take
        // are dropped, while the upper-case .MP3 extension is accepted.
        deviceSongs(
                new Object[] {"Blue.MP3", "Blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/Blue.MP3"},
                new Object[] {"notes.txt", "notes", "Joni", "Blue", "2", 5L, "/sdcard/Music/notes.txt"},
                new Object[] {"take_backtrackit.wav", "take_backtrackit", "Me", "Takes", "1", 6L, "/sdcard/Backtrackit/take.wav"},
                new Object[] {"River.flac", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.flac"});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 is the Library tab; its Songs entry opens the list screen.
        main.pagerAdapter.getCachedFragment(2).getView().findViewById(R.id.songs).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SongsListActivity.class.getName(), intent.getComponent().getClassName());
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Two rows are listed in the provider's order, and the same two are saved to the song-file
        // table.
        assertEquals(2, songs.songListAdapter.getItemCount());
        assertEquals("Blue", ((SongFile) songs.songListAdapter.visibleItems.get(0)).title);
        assertEquals("River", ((SongFile) songs.songListAdapter.visibleItems.get(1)).title);
        assertEquals(2, BacktrackitApp.databaseHelper.getSongFileDao().countOf());
    }

    /**
     * Joins the visible titles with single spaces, for example River blue Angel, so the whole
     * order can be checked in one assertion.
     */
    private static String titles(SongsListActivity songs) {
        StringBuilder titles = new StringBuilder();
        for (Object song : songs.songListAdapter.visibleItems) titles.append(((SongFile) song).title).append(' ');
        return titles.toString().trim();
    }

    @Test
    public void theSortOrderSwitchesAndSearchFilters() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        deviceSongs(
                new Object[] {"River.mp3", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.mp3"},
                new Object[] {"blue.mp3", "blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/blue.mp3"},
                new Object[] {"Angel.mp3", "Angel", "Sarah", "Surfacing", "1", 8L, "/sdcard/Music/Angel.mp3"});
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first order is the provider's row order, not alphabetical.
        assertEquals("River blue Angel", titles(songs));

        Menu menu = ((Toolbar) songs.findViewById(R.id.toolbar)).getMenu();
        // The toggle sorts by title without regard to case, giving Angel, blue, River; pressing it
        // again returns to the first order.
        menu.performIdentifierAction(R.id.menu_sort_toggle, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Angel blue River", titles(songs));
        menu.performIdentifierAction(R.id.menu_sort_toggle, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("River blue Angel", titles(songs));

        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setQuery("an", false);
        // The query an matches only Angel, since River and blue do not contain it; passing false
        // updates the filter without submitting the search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Angel", titles(songs));
    }

    @Test
    public void analysingAllSongsFillsKeysAndTemposThenRestoresTheMenu() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        deviceSongs(
                new Object[] {"swing.mp3", "Minor Swing", "<unknown>", "Swing", "1", 3L, "/sdcard/Music/swing.mp3"},
                new Object[] {"River.mp3", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.mp3"});
        // Binding port 0 gets a free port, and the socket is then closed. The base url points
        // there before the screen is built, and nothing listens yet, so the first analysis cannot
        // connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api_base_url", "http://localhost:" + port + "/");
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) songs.findViewById(R.id.toolbar)).getMenu();
        // In this screen the menu_sort_alpha item carries the analyse action, and the date sort
        // item is hidden.
        MenuItem analyse = menu.findItem(R.id.menu_sort_alpha);
        assertEquals("Analyse all songs", analyse.getTitle().toString());
        assertFalse(menu.findItem(R.id.menu_sort_date).isVisible());

        // The server is down: the run ends with the error message.
        menu.performIdentifierAction(R.id.menu_sort_alpha, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry, an error occurred during the analysis", ShadowToast.getTextOfLatestToast());
        assertEquals("Analyse all songs", analyse.getTitle().toString());

        // Starting the server on the same port lets the second run reach it.
        server = new CatalogServer(port);
        menu.performIdentifierAction(R.id.menu_sort_alpha, 0);
        // While the analysis runs, the item offers Stop Analysis and the sort toggle is hidden.
        assertEquals("Stop Analysis", analyse.getTitle().toString());
        assertFalse(menu.findItem(R.id.menu_sort_toggle).isVisible());
        // Two seconds of idling run the posted and delayed main-thread work until the analysis
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Analysis finished", ShadowToast.getTextOfLatestToast());
        assertEquals("Analyse all songs", analyse.getTitle().toString());
        assertTrue(menu.findItem(R.id.menu_sort_toggle).isVisible());
        // Once the run ends, the menu and the refresh spinner are back in their first state.
        assertFalse(menu.findItem(R.id.menu_sort_date).isVisible());
        assertFalse(songs.refreshLayout.isRefreshing());
        // Row 0 is Minor Swing, whose key view shows the analysed key and tempo as A min - 150.
        SongViewHolder row = (SongViewHolder) songs.songRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Minor Swing", row.titleView.getText().toString());
        assertEquals("A min - 150", row.keyView.getText().toString());
    }
}
