/*
 * page() builds a BackingTrackPageActivity for a track whose 8-byte file already sits in the app's
 * files dir under its track ID. onSearchClicked then triggers the export. BillingManager's static
 * billingMode, set before each page is built, decides between sending the user to the purchase
 * screen and copying the file.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

import app.billing.BillingManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The track page's export: Premium Plus copies the downloaded track to the music folder; others are sent to buy it. */
@RunWith(RobolectricTestRunner.class)
public class BackingTrackExportTest {

    /**
     * fileLength matches the bytes written, and the file name is the track ID, so the page finds a
     * complete local copy to export.
     */
    private static BackingTrackPageActivity page() throws Exception {
        BackingTrack track = new BackingTrack();
        track.trackID = "4711";
        track.title = "Slow Blues in A";
        track.url = "https://tracks.example/4711.mp3";
        byte[] audio = {1, 2, 3, 4, 5, 6, 7, 8};
        track.fileLength = audio.length;
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "4711").toPath(), audio);
        // The track travels as the "backingtrack" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackingTrackPageActivity.class).putExtra("backingtrack", track);
        return Robolectric.buildActivity(BackingTrackPageActivity.class, intent).setup().get();
    }

    @Test
    public void aFreeUserIsSentToThePurchaseScreen() throws Exception {
        // A static field, so each test sets it before building its page.
        BillingManager.billingMode = 1;
        BackingTrackPageActivity page = page();
        page.onSearchClicked();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        // The "from" extra records which button led to the purchase screen.
        assertEquals("Export Button", intent.getStringExtra("from"));
    }

    @Test
    public void aPremiumPlusUserExportsTheDownloadedTrackToTheMusicFolder() throws Exception {
        BillingManager.billingMode = 3;
        BackingTrackPageActivity page = page();
        page.onSearchClicked();
        // Exports go to a Backtrackit folder in the app's external Music dir, named by title plus
        // ".mp3".
        File folder = new File(page.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Backtrackit");
        String message = "Slow Blues in A.mp3 exported to " + folder.getAbsolutePath();
        // The export completes asynchronously; up to 100 rounds of 20 ms, about two seconds, each
        // idling the main looper so the toast can be shown.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(message); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast(message));
        // The copy must hold exactly the bytes page() wrote.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, Files.readAllBytes(new File(folder, "Slow Blues in A.mp3").toPath()));
    }
}
