/*
 * Drives the demo split track end to end under Robolectric, against a CatalogServer on a free
 * local port. The screen's demo button starts playback through SplitTrackMusicService, and the two
 * stem sliders set the player's gains. The notification's button pauses and resumes playback, a
 * stem downloads through DownloadService, and the upload button returns the screen to the
 * selection panel. Playback and downloads finish on other threads, so await polls their results
 * while running the main looper. pressNotificationButton replays a button both through the service
 * and through a session callback.
 */
package com.zallatix.backtrackit.splittrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.Player;

import app.audio.DualPlayer;
import app.audio.MediaSessionCallback;

import catalog.CatalogServer;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.downloadservice.DownloadService;

import java.io.FileFilter;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The demo split track's stems come from the catalog server, play with a volume each and pause from the notification. */
@RunWith(RobolectricTestRunner.class)
public class DemoSplitTrackTest {

    /** Waits for the served files, which load on the player's and the downloader's own threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms real sleep plus 100 ms of looper time, about 30 s of wall
        // time. On timeout it just returns, so the caller's next assertion is what fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Running the main looper delivers callbacks posted from the other threads; sleeping
            // alone would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Runs the notification's button through the service and, as the framework would route the
     * session's transport controls (Robolectric does not), through its session callback.
     */
    private static void pressNotificationButton(ServiceController<SplitTrackMusicService> service, String action) {
        NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1090, and takes its first action as the button
        // being pressed.
        Notification notification = shadowOf(manager).getNotification(1090);
        Intent command = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.zallatix.backtrackit.splittrack.event." + action, command.getAction());
        // Start id 2 follows the first start command, which used 1.
        service.withIntent(command).startCommand(0, 2);
        MediaSessionCallback session = new MediaSessionCallback(service.get(), 0);
        // Any action other than PAUSE is treated as play, so RESUME reaches onPlay.
        if (action.equals("PAUSE")) session.onPause(); else session.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDemoStemsPlayWithAVolumeEachAndPauseAndResumeFromTheNotification() throws Exception {
        int port;
        // Binding port 0 yields a free port. The socket is closed at once so that CatalogServer
        // can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set before the activity is built and cleared in the finally block, so no later test sees
        // it.
        System.setProperty("api_base_url", "http://localhost:" + port + "/");
        CatalogServer server = new CatalogServer(port);
        try {
            SplitTrackActivity splitter = Robolectric.buildActivity(SplitTrackActivity.class).setup().get();
            // The demo button sits on the selection the screen opens with.
            assertTrue(splitter.findViewById(R.id.btPreviousSong).isShown());
            splitter.findViewById(R.id.btPreviousSong).performClick();
            assertTrue(splitter.isDemoTrack());
            // Robolectric only records the service start, so the service is built here from the
            // intent the activity started.
            ServiceController<SplitTrackMusicService> service = Robolectric.buildService(SplitTrackMusicService.class, shadowOf(splitter).getNextStartedService()).create().startCommand(0, 1);
            DualPlayer player = splitter.playerManager;
            await(() -> player.activePlayer().getPlaybackState() == Player.STATE_READY);
            assertTrue(player.activePlayer().isPlaying());

            // Each stem's slider sets its own sink's volume.
            splitter.firstStemSeekBar.setProgress(40);
            splitter.secondStemSeekBar.setProgress(75);
            // Progress over 100 becomes the gain. The first slider at 40 gives 0.4 on gain5, and
            // the second at 75 gives 0.75 on gain2.
            assertEquals(0.4f, player.gain5, 0.001f);
            assertEquals(0.75f, player.gain2, 0.001f);

            pressNotificationButton(service, "PAUSE");
            assertFalse(player.activePlayer().isPlaying());
            assertFalse(SplitTrackMusicService.isPlaying);
            pressNotificationButton(service, "RESUME");
            assertTrue(player.activePlayer().isPlaying());

            // A demo stem is downloaded from the catalog server into the app's files.
            splitter.volumeButtonOne.performClick();
            Intent download = shadowOf(splitter.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            // Picks out the downloaded stem by its 1644-byte length, so other files in the
            // directory are not counted.
            FileFilter stem = file -> file.length() == 1644;
            await(() -> splitter.getFilesDir().listFiles(stem).length == 1);
            // Checked again because await returns quietly on timeout.
            assertEquals(1, splitter.getFilesDir().listFiles(stem).length);

            // From the demo's player, the user goes back to the selection to split a song of their own.
            splitter.findViewById(R.id.btUploadCustomSong).performClick();
            assertTrue(splitter.selectionPanel.isShown());
            assertFalse(splitter.playerPanel.isShown());
        } finally {
            // Runs even when an assertion fails, so the port is freed.
            server.stop();
            System.clearProperty("api_base_url");
        }
    }
}
