/*
 * Tests the sound-pack store opened from TaltaVelActivity, with CatalogServer serving the pack
 * list, the preview and the archives. The test waits for two packs, then previews the first
 * through ShadowMediaPlayer. Picking that pack starts two DownloadService requests, which are run
 * and completed by hand so that their archives unzip. The store's result is then handed back to
 * the looper, which must load the pack's chord files. startCatalog and stopCatalog wrap each test,
 * swapping the RxJava IO scheduler for trampoline so that requests and unzipping run on the
 * calling thread.
 */
package com.zallatix.backtrackit.taltavel.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavel.ChordSoundsManager;
import app.taltavel.SoundPackCatalog;

import catalog.CatalogServer;
import catalog.LocalCatalogTest;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.taltavel.model.ChordSounds;
import com.zallatix.backtrackit.taltavel.model.SoundPack;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import store.StoreAdapter;

/** The sound-pack store opened from the chord looper: lists, previews, downloads and unzips a pack. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest extends LocalCatalogTest {
    /**
     * Started before and stopped after each test, on the port that LocalCatalogTest provides.
     */
    private CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        server = new CatalogServer(port);
        // Requests and unzipping run at once instead of on the IO threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopCatalog() {
        server.stop();
        // reset clears every RxJava hook, so later tests get the real IO scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void aPackFromTheStoreDownloadsUnzipsAndPlaysInTheLooper() throws Exception {
        TaltaVelActivity looper = Robolectric.buildActivity(TaltaVelActivity.class, new Intent()).setup().get();
        looper.mSoundpackView.performClick();
        // The store is opened for a result, and this intent is kept to hand that result back to
        // the looper.
        Intent intent = shadowOf(looper).getNextStartedActivityForResult().intent;
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StoreAdapter adapter = store.adapter;
        // The request runs on OkHttp's threads and the list is compared off the main thread: wait for both.
        for (int i = 0; i < 500 && adapter.getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getItemCount());
        SoundPack pack = adapter.getCurrentList().get(0);
        assertEquals("Acoustic", pack.getTitle());
        assertFalse(ChordSoundsManager.isSoundPackReady(pack));
        assertTrue(ChordSoundsManager.isSoundPackReady(SoundPackCatalog.ambientSoundPack)); // pre-loaded

        RecyclerView list = store.findViewById(R.id.items_view);
        // A manual measure and layout makes the list create its rows; without them no view holder
        // is found for position 0.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        StoreAdapter.PackHolder holder = (StoreAdapter.PackHolder) list.findViewHolderForAdapterPosition(0);
        // ShadowMediaPlayer needs media info registered for a source before it can play it: here
        // 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pack.getPreviewUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        holder.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acoustic", store.previewPlayerView.titleTextView.getText().toString());
        assertTrue(store.presenter.mediaPlayer.isPlaying());

        // Picking the pack downloads its minor and major sounds; each archive is unzipped when done.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        holder.itemView.performClick();
        // Two services are started, one per archive, and each is created and its download run by
        // hand in the order started.
        for (int i = 0; i < 2; i++) {
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
            ChordSounds sounds = download.getParcelableExtra("file");
            assertTrue(service.downloadFile(sounds));
            DownloadService.handleDownloadComplete(service, sounds, 1); // as the download's observer does
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The minor archive was unpacked into extracted-sp1min, with 12 entries.
        assertEquals(12, new File(ChordSoundsManager.getRootDir(), "extracted-sp1min").list().length);
        assertTrue(ChordSoundsManager.isSoundPackReady(pack));
        // The store finishes once the pack is ready, leaving its result for the looper.
        assertTrue(store.isFinishing());

        // The looper takes the pack and plays its chords from the unzipped files.
        shadowOf(looper).receiveResult(intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        assertEquals("sp1", looper.looperPlayer.soundPack.getId());
        // The player queues four media items from the pack, and the current one comes from
        // extracted-sp1maj.
        assertEquals(4, looper.looperPlayer.player.getMediaItemCount());
        assertTrue(looper.looperPlayer.player.getCurrentMediaItem().localConfiguration.uri.getPath().endsWith("extracted-sp1maj/c.wav"));
        // Its rows offer its own chord types only.
        Spinner chords = looper.mChordsContainer.getChildAt(0).findViewById(2131362022);
        assertEquals(2, chords.getAdapter().getCount());
    }
}
