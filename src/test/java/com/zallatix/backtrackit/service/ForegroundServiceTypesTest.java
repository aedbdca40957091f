/*
 * Builds each of the app's foreground services far enough that it has called startForeground, then
 * checks its foreground type against the app manifest. The helper compares the type the service
 * actually started with against the type the package declares for it, and also checks that the
 * matching permission is requested. The music and split-track players need media playback, the
 * metronome and bubble special use, and the download and splitter services data sync.
 */
package com.zallatix.backtrackit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.zallatix.backtrackit.TestWav;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.metronome.MetronomeService;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;
import com.zallatix.backtrackit.splittrack.SplitTrackMusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackRequest;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In a class of its own: a player left by the playing tests would report to a service not yet started. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTypesTest {

    /** Android 14 refuses a foreground start whose type the manifest doesn't declare, with its permission. */
    private static void assertDeclaresItsForegroundType(Service service, String permission) throws Exception {
        PackageManager packages = service.getPackageManager();
        int passed = service.getForegroundServiceType();
        ServiceInfo declared = packages.getServiceInfo(new ComponentName(service, service.getClass()), 0);
        // The AND leaves the passed type unchanged only when every bit it set is declared: a
        // passed mediaPlayback bit against a declared mediaPlayback|dataSync survives, while
        // against dataSync alone it becomes 0 and the failure names the service.
        assertEquals(service.getClass().getSimpleName(), passed, declared.getForegroundServiceType() & passed);
        // The permission must be among the package's requested permissions, and a failure names
        // the missing one.
        String[] requested = packages.getPackageInfo(service.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(permission, Arrays.asList(requested).contains(permission));
    }

    @Test
    public void eachForegroundServiceDeclaresTheTypeItStartsWith() throws Exception {
        String media = "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK";
        String dataSync = "android.permission.FOREGROUND_SERVICE_DATA_SYNC";
        String specialUse = "android.permission.FOREGROUND_SERVICE_SPECIAL_USE";
        assertDeclaresItsForegroundType(Robolectric.buildService(MusicService.class).create().get(), media);
        assertDeclaresItsForegroundType(Robolectric.buildService(SplitTrackMusicService.class).create().get(), media);
        MetronomeService metronome = Robolectric.buildService(MetronomeService.class).create().get();
        // The metronome is asked to show its notification before its type is read, while the
        // bubble service gets a start command instead.
        metronome.showNotification();
        assertDeclaresItsForegroundType(metronome, specialUse);
        FloatingFaceBubbleService bubble = Robolectric.buildService(FloatingFaceBubbleService.class).create().startCommand(0, 1).get();
        assertDeclaresItsForegroundType(bubble, specialUse);
        DownloadService download = Robolectric.buildService(DownloadService.class).create().get();
        // Posting a download progress notification is what brings the download service into the
        // foreground with its type.
        download.updateNotification(0, "Track", "Downloading");
        assertDeclaresItsForegroundType(download, dataSync);
        // The splitter needs a real audio file in the cache and a request in its start intent;
        // stopSplitting at the end ends the work that start began.
        SplitTrackRequest request = new SplitTrackRequest("Tone", TestWav.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "split.wav")).getPath(), false, "2stems", null);
        Intent split = new Intent().putExtra("splitTrackRequest", request);
        AudioshakeSplitTrackService splitter = Robolectric.buildService(AudioshakeSplitTrackService.class, split).create().startCommand(0, 1).get();
        assertDeclaresItsForegroundType(splitter, dataSync);
        splitter.stopSplitting();
    }
}
