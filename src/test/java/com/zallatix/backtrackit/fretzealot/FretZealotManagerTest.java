/*
 * Drives a Fret Zealot connection from the settings screen. A first LE scan times out, Refresh
 * scans again, scan results are filtered down to the fretboard, and a click connects over GATT.
 * Notes sent through FretZealotManager.setNotes then arrive as written packets. The GATT callback
 * the library registered is wrapped so that each characteristic write is copied into a list before
 * being forwarded. This lets the test check the exact bytes in order, including how they change
 * after switch_practice_loop is checked.
 */
package com.zallatix.backtrackit.fretzealot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FretZealotManagerTest {

    @Test
    public void aScanAfterARefreshFindsAFretZealotThatConnectsAndReceivesTheNotesOfAScale() {
        BacktrackitApp app = BacktrackitApp.instance;
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView connect = settings.findViewById(R.id.txt_deck_fret_zealot);
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first scan finds nothing in its period; Refresh scans again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The no-device message is visible once the first scan period has ended within the ten
        // idled seconds.
        View message = settings.fretZealotDialog.findViewById(R.id.tv_message_view);
        assertEquals(View.VISIBLE, message.getVisibility());
        settings.fretZealotDialog.findViewById(R.id.btn_refresh).performClick();
        // Refresh hides the message and shows the progress bar while it scans again.
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.VISIBLE, settings.fretZealotDialog.findViewById(R.id.progress).getVisibility());

        BluetoothDevice speaker = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(speaker).setName("Speaker");
        BluetoothDevice fretboard = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(fretboard).setName("Fret Zealot FZ-1");
        // Robolectric's single-callback getter expects exactly one registered callback, which here
        // is the rescan's.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        // Two devices are reported, but only the one named Fret Zealot reaches the list.
        scan.onLeScan(speaker, -60, new byte[0]);
        scan.onLeScan(fretboard, -50, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = settings.fretZealotDialog.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates the row view, so that it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The device offers one writable characteristic; every packet written to it is recorded.
        BluetoothGatt gatt = shadowOf(fretboard).getBluetoothGatts().get(0);
        // The click opened a GATT connection on the fretboard; this service gives it one writable
        // characteristic to find.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // The library's own callback is kept and called after recording, so the manager sees the
        // same events it would see without the wrapper.
        List<byte[]> written = new ArrayList<>();
        BluetoothGattCallback lib = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                lib.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                lib.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The value is cloned so that later writes to the characteristic cannot change the
                // bytes already recorded.
                written.add(c.getValue().clone());
                lib.onCharacteristicWrite(g, c, status);
            }
        });
        // A successful connection turns the settings label into Disconnect.
        shadowOf(fretboard).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disconnect", connect.getText().toString());

        // A minor pentatonic, first position, on the low E string: frets 5 and 8.
        List<FretZealotNoteCommand> scale = new ArrayList<>();
        // Fret 5 and fret 8 on string 0, each with the default red colour.
        for (int fret : new int[]{5, 8}) {
            FretZealotNoteCommand note = new FretZealotNoteCommand(fret, 0);
            note.setDefaultRedColor();
            scale.add(note);
        }
        FretZealotManager.getInstance(app).setNotes(scale);
        shadowOf(Looper.getMainLooper()).idle();
        // The first write is the one-byte packet 3, sent before the notes. Each note then follows
        // as an eight-byte packet: 1, the fret, 0, 15, and four zeros.
        assertArrayEquals(new byte[]{3}, written.get(0));
        assertArrayEquals(new byte[]{1, 5, 0, 15, 0, 0, 0, 0}, written.get(1));
        assertArrayEquals(new byte[]{1, 8, 0, 15, 0, 0, 0, 0}, written.get(2));

        // Left-handed, the scale sent again at each chord reaches the device mirrored every time.
        ((CompoundButton) settings.findViewById(R.id.switch_practice_loop)).setChecked(true);
        // The scale is sent twice more with the switch checked.
        FretZealotManager.getInstance(app).setNotes(scale);
        FretZealotManager.getInstance(app).setNotes(scale);
        shadowOf(Looper.getMainLooper()).idle();
        // The third byte is now 5 instead of 0. Indices 3 and 4 come from the second send, and 5
        // and 6 from the third. No leading 3 packet precedes them, and the repeat gives the same
        // bytes, so the change is not undone on a second send.
        assertArrayEquals(new byte[]{1, 5, 5, 15, 0, 0, 0, 0}, written.get(3));
        assertArrayEquals(new byte[]{1, 5, 5, 15, 0, 0, 0, 0}, written.get(5));
        assertArrayEquals(new byte[]{1, 8, 5, 15, 0, 0, 0, 0}, written.get(6));
    }
}
