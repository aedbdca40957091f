// Stand-in for the Fret Zealot LED BLE library (com.RALTANOR.blelib.LEDBLELib), which is not
// published in any registry. A small working replacement on the Android Bluetooth LE API with only
// the members FretZealotManager calls. The device's own command protocol is not known here: the
// packets below are this stand-in's own layout (1 = set LED, 2 = clear, 3 = start, 4 = stop),
// written to the first writable characteristic the device offers.
package com.RALTANOR.blelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public final class LEDBLELib {
    private static LEDBLELib instance;
    // A scan ends by itself after this period, the one the device picker waits before it says
    // that no device was found.
    private static final long SCAN_PERIOD_MS = 10000;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = this::stopScan;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private LEDBLELibCallback callback;
    private boolean connected;
    private boolean writing;
    private boolean paused;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (callback != null) {
                    callback.onConnected();
                }
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                writeCharacteristic = null;
                synchronized (pending) {
                    pending.clear();
                    writing = false;
                }
                g.close();
                if (gatt == g) {
                    gatt = null;
                }
                if (callback != null) {
                    callback.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int props = c.getProperties();
                    if (writeCharacteristic == null && (props & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                    if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        g.setCharacteristicNotification(c, true);
                    }
                }
            }
            if (callback != null) {
                callback.onServiceDiscovered(g.getServices());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            synchronized (pending) {
                writing = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            if (callback != null) {
                callback.onDataReceived(c.getValue());
            }
        }
    };

    private LEDBLELib(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    public static synchronized LEDBLELib getInstance(Context context) {
        if (instance == null) {
            instance = new LEDBLELib(context);
        }
        return instance;
    }

    public void startScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (adapter == null) {
            return;
        }
        stopScan();
        scanCallback = leScanCallback;
        adapter.startLeScan(leScanCallback);
        handler.postDelayed(scanTimeout, SCAN_PERIOD_MS);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (adapter != null && scanCallback != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    public void startService(String address, LEDBLELibCallback libCallback) {
        if (adapter == null) {
            return;
        }
        stopScan();
        callback = libCallback;
        if (gatt != null) {
            gatt.close();
        }
        gatt = adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        writeNext();
    }

    public void sendBLEStart() {
        send(new byte[]{3});
    }

    public void sendBLEStop() {
        send(new byte[]{4});
    }

    public void clear() {
        send(new byte[]{2});
    }

    public void set(byte fret, byte string, byte red, byte green, byte blue, byte intensity, byte fadeMode) {
        send(new byte[]{1, fret, string, red, green, blue, intensity, fadeMode});
    }

    // Packets go out one at a time; the next is written when the previous write is confirmed.
    private void send(byte[] packet) {
        synchronized (pending) {
            pending.add(packet);
        }
        writeNext();
    }

    private void writeNext() {
        byte[] packet;
        synchronized (pending) {
            if (writing || paused || gatt == null || writeCharacteristic == null || pending.isEmpty()) {
                return;
            }
            packet = pending.poll();
            writing = true;
        }
        writeCharacteristic.setValue(packet);
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            synchronized (pending) {
                writing = false;
            }
        }
    }
}
