/*
 * Turns on Bluetooth LE, location permission, GPS and the adapter, then taps the visual-note entry
 * in settings. The AlroTro dialog opens, but after the SDK's licence check is refused no LE scan
 * starts and nothing connects. The licence check runs on a thread the test has no handle to, so
 * the test takes a snapshot of the running threads before the click and joins the new ones
 * afterwards before idling the looper.
 */
package com.zallatix.backtrackit.alrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AlroTroManagerTest {

    @Test
    public void aRefusedSdkLicenceLeavesTheVisualNoteUnscannedAndUnconnected() throws InterruptedException {
        BacktrackitApp app = BacktrackitApp.instance;
        // Every condition a scan needs is switched on, so an absent scan cannot be put down to
        // Bluetooth, location or permissions.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView connect = settings.findViewById(R.id.txt_visual_note);
        // Snapshot of the running threads, used to single out those the click creates.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.alroTroDialog.isShowing());

        // The SDK checks its licence on a thread of its own; wait for that check to end.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default Thread-N name are waited on, each for at most 20
            // seconds.
            if (!before.contains(t) && t.getName().matches("Thread-\\d+")) {
                t.join(20000);
            }
        }
        // An allowed licence would turn on Bluetooth in the SDK and start its scan a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // No LE scan callback was registered, the manager reports no connection, and the label
        // still reads Connect.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertFalse(AlroTroManager.getInstance(app).isConnected());
        assertEquals("Connect", connect.getText().toString());
    }
}
