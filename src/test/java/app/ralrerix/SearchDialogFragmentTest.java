/*
 * Shows the search dialog for a stored song that has no key or tempo. A click triggers a lookup on
 * a local catalog server, and the found key and tempo are written back into that song's database
 * row. The app reads its base URL from the api_base_url property, which is pointed at the server.
 * The IO scheduler is made to run in place, so the whole lookup finishes within the click and one
 * looper idle. The @After method undoes the property, the scheduler hook and the server.
 */
package app.ralrerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import catalog.CatalogServer;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A song's key and tempo found on the catalog server and kept in the song's row. */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogFragmentTest {

    private CatalogServer server;

    /**
     * Clears everything the test changed globally; the null check covers a failure before the
     * server was created.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
        System.clearProperty("api_base_url");
        RxJavaPlugins.reset();
    }

    @Test
    public void theFoundKeyAndTempoFillTheSong() throws Exception {
        // Binding to port 0 gets a free port from the OS; the socket is closed again so the server
        // can bind it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new CatalogServer(port);
        System.setProperty("api_base_url", server.baseUrl());
        // The trampoline scheduler runs IO work on the calling thread, so the network result is
        // handled before the following idle returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SongFile song = new SongFile("Minor Swing", "<unknown>", "Swing", "/sdcard/Music/swing.mp3", Uri.parse("content://media/external/audio/albumart/3"), "0");
        BacktrackitApp.databaseHelper.getSongFileDao().create(song);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme when they
        // are inflated.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        SearchDialogFragment search = new SearchDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("song", song);
        search.setArguments(arguments);
        // commitNow attaches the dialog synchronously, so its views exist after the idle.
        host.getSupportFragmentManager().beginTransaction().add(search, null).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Minor Swing", search.titleTextView.getText().toString());
        search.usersWhistleTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Re-read from the database rather than from the in-memory song, to prove the row itself
        // was updated.
        SongFile stored = (SongFile) BacktrackitApp.databaseHelper.getSongFileDao().queryForAll().get(0);
        assertEquals("Amin", stored.key);
        assertEquals(150, stored.bpm);
    }
}
