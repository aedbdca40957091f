/*
 * Drives the interactive-drums flow under Robolectric: the Music Tools page opens the genre
 * screen, a genre opens its track list, and a downloaded track opens the drummer screen. The
 * drummer's tempo, reorder and loop controls are then checked against its player. Catalog data
 * comes from a CatalogServer bound to the port inherited from LocalCatalogTest; it is started
 * before each test and stopped after it. Each screen is built from the intent the previous one
 * recorded, so the tests follow the app's own hand-offs. The main looper is idled after each setup
 * so that posted catalog results reach the adapters before the assertions read them.
 */
package com.zallatix.backtrackit.activities.drummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import app.audio.MainPresenter;
import app.drummer.PlaylistEntry;
import app.home.MusicToolsFragment;
import app.progress.ActivityHolder;
import app.ui.adapter.TrackHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import app.ui.adapter.GenreHolder;

import catalog.CatalogServer;
import catalog.LocalCatalogTest;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interactive drums: genres and their tracks from the stand-in catalog server, then the drummer. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveDrumsTest extends LocalCatalogTest {
    /**
     * Created in startCatalog and stopped in stopCatalog, so every test gets a freshly started
     * server on the same port.
     */
    private CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        // The server must be listening before the activities below are set up and idled, because
        // their lists are asserted right after that idle.
        server = new CatalogServer(port);
        // Requests run at once instead of on the IO threads; results are posted to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopCatalog() {
        // Stopping the server frees the port for the next test, which opens a new server on the
        // same port.
        server.stop();
        // Removes the trampoline handler so that it does not carry over into later tests run in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void musicToolsOpenTheGenresAndAGenreListsItsTracks() {
        // setup() takes the activity through create, start and resume, so the view pager and its
        // fragments exist once this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 holds MusicToolsFragment; idling lets the pager attach it before the fragment
        // manager is searched.
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // If several MusicToolsFragment instances are attached, the last one wins; if none is,
        // tools stays null and the click below throws, which fails the test.
        MusicToolsFragment tools = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MusicToolsFragment) tools = (MusicToolsFragment) fragment;
        }
        tools.interactiveDrumsView.performClick();
        // Under Robolectric the click only records the intent; the test replays it to build the
        // real genre screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        InteractiveDrumsActivity drums = Robolectric.buildActivity(InteractiveDrumsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two genres are expected from the catalog server's data.
        assertEquals(2, drums.genreAdapter.getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out; the 1000 px
        // box is large enough for both rows, so position 1 has a holder.
        drums.genreList.measure(1000, 1000);
        drums.genreList.layout(0, 0, 1000, 1000);
        ((GenreHolder) drums.genreList.findViewHolderForAdapterPosition(1)).rootView.performClick();
        intent = shadowOf(drums).getNextStartedActivity();
        // Picking a genre opens the tracks list; the genre travels inside this intent.
        assertEquals(InteractiveDrumTracksListActivity.class.getName(), intent.getComponent().getClassName());
        InteractiveDrumTracksListActivity list = Robolectric.buildActivity(InteractiveDrumTracksListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The genre at position 1 is Funk, and its catalog entry holds two tracks.
        assertEquals("Funk", list.genre.name);
        assertEquals(2, list.trackAdapter.getItemCount());
        // visibleItems holds the adapter's current rows in display order.
        assertEquals("Funk Groove", ((InteractiveDrumTrack) list.trackAdapter.visibleItems.get(0)).name);
        // A premium track leads to the purchase screen.
        row(list, 1).actionIcon.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lays out the track list in a 1000 by 1000 box before looking up a holder, because holders
     * only exist for laid-out positions. For an off-screen or out-of-range position it returns
     * null, and the caller then throws.
     */
    private static TrackHolder row(InteractiveDrumTracksListActivity list, int position) {
        list.recyclerView.measure(1000, 1000);
        list.recyclerView.layout(0, 0, 1000, 1000);
        return (TrackHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aDownloadedTrackPlaysInTheDrummerWithTempoReorderAndReset() throws Exception {
        // The genre is built by hand and passed as the genre extra, so the list screen opens
        // without going through the genre screen.
        InteractiveDrumGenre funk = new InteractiveDrumGenre();
        funk.id = "g2";
        funk.name = "Funk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractiveDrumTracksListActivity.class).putExtra("genre", funk);
        InteractiveDrumTracksListActivity list = Robolectric.buildActivity(InteractiveDrumTracksListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A track not yet downloaded is handed to the download service, which fetches its archive.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        row(list, 0).actionIcon.performClick();
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and its download is called directly.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        // The track to fetch is read back from the intent's file extra; the assertion requires the
        // download to report success.
        assertTrue(service.downloadFile((InteractiveDrumTrack) download.getParcelableExtra("file")));
        // The same row clicked again, now that the track is downloaded, opens the drummer instead
        // of starting another download.
        row(list, 0).actionIcon.performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DrummerActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<DrummerActivity> screen = Robolectric.buildActivity(DrummerActivity.class, intent).setup();
        DrummerActivity drummer = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The media source holds two entries, which the playlist below names groove and fill, and
        // playback is set to start without a further tap.
        assertEquals(2, drummer.playerHolder.mediaSource.getSize());
        assertTrue(drummer.playerHolder.player.getPlayWhenReady());

        drummer.speedButton.performClick();
        // The tempo control opens in a popup window; its content view holds both the picker and
        // the reset label.
        View tempo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker picker = tempo.findViewById(R.id.setBpmNumberPicker);
        // The picker starts at 20, which goes with normal speed 1.
        assertEquals(20, picker.getValue());
        // Moving the value from 20 to 30 must change the playback speed to 105/95.
        new ActivityHolder(27, new MainPresenter(14, drummer)).onValueChange(picker, 20, 30); // the picker's listener
        // 105/95 is about 1.1053; the comparison allows a tolerance of 0.001.
        assertEquals(105f / 95f, drummer.playerHolder.player.getPlaybackParameters().speed, 0.001f);
        TextView reset = tempo.findViewById(R.id.tvTempoSave);
        // After a change the label reads Reset; clicking it puts the picker back at 20 and the
        // speed back at 1.
        assertEquals("Reset", reset.getText().toString());
        reset.performClick();
        assertEquals(20, picker.getValue());
        assertEquals(1f, drummer.playerHolder.player.getPlaybackParameters().speed, 0.001f);

        // Next shows the drummer's message; its OK closes it.
        drummer.nextButton.performClick();
        // ShadowDialog keeps the most recently shown dialog, which here is the one Next opened.
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(message.findViewById(R.id.btnDlgYes).isShown()); // its OK only
        // The dialog layout also has a create-list control and a cancel control; both must stay
        // hidden for this message.
        assertFalse(message.findViewById(R.id.create_new_list).isShown());
        assertFalse(message.findViewById(R.id.cancel_action).isShown());
        message.findViewById(R.id.btnDlgYes).performClick();
        // The OK click must dismiss the dialog, not only hide its buttons.
        assertFalse(message.isShowing());

        // Moves the entry at 0 to position 1 through the adapter's move callback, the same call a
        // drag makes.
        drummer.adapter.onItemMove(0, 1);
        // Idling for a second runs delayed work queued by the move before the new order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the move groove comes first, and the media source still holds both entries.
        assertEquals("groove", ((PlaylistEntry) drummer.adapter.items.get(0)).title);
        assertEquals(2, drummer.playerHolder.mediaSource.getSize());

        // The loop button restores the order, putting fill back in first place while playback
        // continues.
        drummer.loopButton.performClick();
        assertEquals("fill", ((PlaylistEntry) drummer.adapter.items.get(0)).title);
        assertTrue(drummer.playerHolder.player.getPlayWhenReady());
        // Destroying the activity ends the drummer screen before the next test starts.
        screen.destroy();
    }
}
