/*
 * Process-wide singleton that wraps an LED BLE library and turns note commands into per-position
 * LED settings. The library is created only when the device reports Bluetooth LE support. The
 * public methods check isInitialized before touching it and swallow its exceptions, so without it
 * they do nothing and the queries return false. startService registers a callback that starts the
 * device after service discovery and posts connect and disconnect events on EventBus. Callers
 * scan, connect through startService, then send chords or note lists, which are mirrored over
 * strings when the app's left-handed flag is set.
 */
package com.zallatix.backtrackit.fretzealot;

import app.billing.MusicUtils;

import org.greenrobot.eventbus.EventBus;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.RALTANOR.blelib.LEDBLELib;
import com.RALTANOR.blelib.LEDBLELibCallback;
import com.zallatix.BacktrackitApp;

import java.util.ArrayList;
import java.util.List;

public class FretZealotManager {
    private static FretZealotManager sInstance;
    private LEDBLELib mLib;
    /**
     * Handed to the library by startService. Only the connect, disconnect and service-discovery
     * hooks act; the others ignore what they receive.
     */
    private LEDBLELibCallback mLibCallback = new LEDBLELibCallback() {
        public void onBatteryString(String batteryString) {
        }

        public void onConnected() {
            EventBus.getDefault().post(new FretZealotEvent(FretZealotEvent.FRET_ZEALOT_CONNECTED));
        }

        public void onDataReceived(byte[] bArr) {
        }

        public void onDisconnected() {
            try {
                EventBus.getDefault().post(new FretZealotEvent(FretZealotEvent.FRET_ZEALOT_DISCONNECTED));
                // The event is posted before sendBLEStop, and any exception is dropped, so
                // listeners hear of the disconnection even if stopping fails.
                if (isInitialized()) {
                    mLib.sendBLEStop();
                }
            } catch (Exception unused) {
            }
        }

        public void onHardwareRevisionString(String str) {
        }

        public void onManufactureNameString(String str) {
        }

        public void onModelNumberString(String str) {
        }

        public void onSerialNumberString(String str) {
        }

        public void onServiceDiscovered(List<BluetoothGattService> list) {
            // The start command goes out here, once services are listed, rather than in
            // onConnected.
            mLib.sendBLEStart();
        }
    };

    private FretZealotManager(Context context) {
        try {
            // Without LE support, or if getting the library throws, mLib stays null and every
            // guarded method becomes a no-op.
            if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                this.mLib = LEDBLELib.getInstance(context.getApplicationContext());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A copy with the strings mirrored over 0..5, e.g. string 0 becomes 5 and 2 becomes 3; the
     * given list is left as it is.
     */
    private List<FretZealotNoteCommand> convertNotesToLeftHanded(List<FretZealotNoteCommand> list) {
        List<FretZealotNoteCommand> mirrored = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FretZealotNoteCommand fretZealotNoteCommand = list.get(i);
            FretZealotNoteCommand copy = new FretZealotNoteCommand(fretZealotNoteCommand.fret, 5 - fretZealotNoteCommand.string);
            copy.setColor(fretZealotNoteCommand.red, fretZealotNoteCommand.green, fretZealotNoteCommand.blue);
            copy.fadeMode = fretZealotNoteCommand.fadeMode;
            mirrored.add(copy);
        }
        return mirrored;
    }

    public static synchronized FretZealotManager getInstance(Context context) {
        FretZealotManager fretZealotManager;
        synchronized (FretZealotManager.class) {
            // The first call creates the instance from the application context, so no activity is
            // held. Later calls ignore their context and return the same object.
            if (sInstance == null) {
                sInstance = new FretZealotManager(context.getApplicationContext());
            }
            fretZealotManager = sInstance;
        }
        return fretZealotManager;
    }

    public void clear() {
        try {
            if (isInitialized()) {
                this.mLib.clear();
            }
        } catch (Exception unused) {
        }
    }

    public void clearFretboard() {
        ArrayList arrayList = new ArrayList();
        // Grid of 6 strings by frets 0..14 gives 90 commands, all with color 0,0,0. It goes
        // through setNotes, so in left-handed mode the mirrored grid covers the same 90 positions.
        for (int i = 0; i < 6; i++) {
            for (int i2 = 0; i2 < 15; i2++) {
                FretZealotNoteCommand fretZealotNoteCommand = new FretZealotNoteCommand(i2, i);
                fretZealotNoteCommand.setColor(0, 0, 0);
                arrayList.add(fretZealotNoteCommand);
            }
        }
        setNotes(arrayList);
    }

    public void disconnect() {
        try {
            if (isInitialized()) {
                this.mLib.disconnect();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * iArr holds one fret per string index, where -1 skips that string. Every other entry becomes
     * a command on string 5 - i. It is red when the name at fourthsNamesEnglish[fret * 6 + i]
     * equals str, and gray otherwise. For example, {-1, 3, 2} yields fret 3 on string 4 (name
     * index 19) and fret 2 on string 3 (name index 14).
     */
    public List<FretZealotNoteCommand> getChordFretZealotCommands(String str, int[] iArr) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < iArr.length; i++) {
            int i2 = iArr[i];
            if (i2 != -1) {
                String str2 = MusicUtils.fourthsNamesEnglish[(i2 * 6) + i];
                FretZealotNoteCommand fretZealotNoteCommand = new FretZealotNoteCommand(i2, 5 - i);
                if (str.equals(str2)) {
                    fretZealotNoteCommand.setDefaultRedColor();
                } else {
                    fretZealotNoteCommand.setDefaultGrayColor();
                }
                arrayList.add(fretZealotNoteCommand);
            }
        }
        return arrayList;
    }

    /**
     * False when the library is missing or its own check throws.
     */
    public boolean isConnected() {
        boolean z = false;
        if (!isInitialized()) {
            return false;
        }
        try {
            if (this.mLib.isConnected()) {
                z = true;
            }
            return z;
        } catch (Exception unused) {
            return false;
        }
    }

    public boolean isInitialized() {
        return this.mLib != null;
    }

    public boolean isScanning() {
        if (!isInitialized()) {
            return false;
        }
        try {
            return this.mLib.isScanning();
        } catch (Exception unused) {
            return false;
        }
    }

    public void onPause() {
        try {
            if (isInitialized()) {
                this.mLib.onPause();
            }
        } catch (Exception unused) {
        }
    }

    public void onResume() {
        try {
            if (isInitialized()) {
                this.mLib.onResume();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Unlike setNotes, this sends nothing when not connected and clears the library before
     * sending.
     */
    public void sendChordToFretZealot(String str, int[] iArr) {
        if (isInitialized()) {
            try {
                if (isConnected()) {
                    List<FretZealotNoteCommand> chordFretZealotCommands = getChordFretZealotCommands(str, iArr);
                    this.mLib.clear();
                    setNotes(chordFretZealotCommands);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * In left-handed mode a mirrored copy is sent, so the caller's list can be sent again.
     */
    public void setNotes(List<FretZealotNoteCommand> list) {
        if (isInitialized()) {
            // The flag is read on every call. Chord commands already use string 5 - i, so in
            // left-handed mode a chord entry ends on string i again: index 1 becomes 4, then 1.
            if (BacktrackitApp.leftHanded) {
                list = convertNotesToLeftHanded(list);
            }
            try {
                // onResume runs before each batch, then one set call per command. Each int is cast
                // to byte, keeping only its low 8 bits, so 200 would go out as -56; the sixth
                // argument is always 0.
                onResume();
                for (int i = 0; i < list.size(); i++) {
                    FretZealotNoteCommand fretZealotNoteCommand = list.get(i);
                    this.mLib.set((byte) fretZealotNoteCommand.fret, (byte) fretZealotNoteCommand.string, (byte) fretZealotNoteCommand.red, (byte) fretZealotNoteCommand.green, (byte) fretZealotNoteCommand.blue, (byte) 0, (byte) fretZealotNoteCommand.fadeMode);
                }
            } catch (Exception unused) {
            }
        }
    }

    public void startScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        try {
            if (isInitialized()) {
                this.mLib.startScan(leScanCallback);
            }
        } catch (Exception unused) {
        }
    }

    public void startService(String str) {
        try {
            if (isInitialized()) {
                // The shared callback is registered here, so connection events from this call
                // reach EventBus.
                this.mLib.startService(str, this.mLibCallback);
            }
        } catch (Exception unused) {
        }
    }

    public void stopScan() {
        try {
            if (isInitialized()) {
                this.mLib.stopScan();
            }
        } catch (Exception unused) {
        }
    }
}
