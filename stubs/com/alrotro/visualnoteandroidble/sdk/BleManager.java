// Stand-in for the Alrotro Visual Note SDK's BLE layer (com.alrotro.visualnoteandroidble.sdk.BleManager),
// which is not published in any registry. A small working replacement on the Android Bluetooth LE API:
// scan, connect, write packets to the device and hand notified packets back. Only what AlrotroBle uses.
package com.alrotro.visualnoteandroidble.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class BleManager {
    public enum BleState {
        BLUETOOTH_ENABLED, BLUETOOTH_NOT_CONNECTED, BLUETOOTH_NOT_ENABLED, NO_BLUETOOTH_ADAPTER,
        DEVICE_NOT_FOUND, ALREADY_CONNECTED, SCANNING, NO_BLE_DEVICE
    }

    public enum State {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    public interface BleManagerListener {
        void onStartScan();

        void onScanTimeout();

        void onDeviceDiscovered(String itemAddress);

        void onBLEStateChange(BleState bleState);

        void onConnect();

        void onReceiveData(byte[] data);

        void onDisconnect();
    }

    private static final long SCAN_PERIOD_MS = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleManagerListener listener;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private State state = State.DISCONNECTED;
    private boolean scanning;

    private final BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, scanRecord) ->
            handler.post(() -> {
                if (listener != null) {
                    listener.onDeviceDiscovered(device.getAddress());
                }
            });

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                state = State.DISCONNECTED;
                writeCharacteristic = null;
                g.close();
                if (gatt == g) {
                    gatt = null;
                }
                handler.post(() -> {
                    if (listener != null) {
                        listener.onDisconnect();
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // The first writable characteristic carries packets to the device; every notifying
            // one is subscribed so replies reach onReceiveData.
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int props = c.getProperties();
                    if (writeCharacteristic == null && (props & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                    if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        g.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                        if (d != null) {
                            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            g.writeDescriptor(d);
                        }
                    }
                }
            }
            state = State.CONNECTED;
            handler.post(() -> {
                if (listener != null) {
                    listener.onConnect();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] data = c.getValue();
            if (data == null || data.length == 0) {
                return;
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onReceiveData(data);
                }
            });
        }
    };

    private BleManager() {
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void setBleManagerListener(BleManagerListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void initBle(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            notifyState(BleState.NO_BLUETOOTH_ADAPTER);
        } else if (!adapter.isEnabled()) {
            notifyState(BleState.BLUETOOTH_NOT_ENABLED);
        } else {
            notifyState(BleState.BLUETOOTH_ENABLED);
        }
    }

    public void scan() {
        if (adapter == null) {
            notifyState(BleState.NO_BLUETOOTH_ADAPTER);
            return;
        }
        if (state == State.CONNECTED) {
            notifyState(BleState.ALREADY_CONNECTED);
            return;
        }
        if (scanning) {
            notifyState(BleState.SCANNING);
            return;
        }
        scanning = true;
        if (listener != null) {
            listener.onStartScan();
        }
        adapter.startLeScan(scanCallback);
        handler.postDelayed(() -> {
            if (scanning) {
                scanning = false;
                adapter.stopLeScan(scanCallback);
                if (listener != null) {
                    listener.onScanTimeout();
                }
            }
        }, SCAN_PERIOD_MS);
    }

    public void connect(String address, Context context) {
        if (adapter == null) {
            notifyState(BleState.NO_BLUETOOTH_ADAPTER);
            return;
        }
        if (scanning) {
            scanning = false;
            adapter.stopLeScan(scanCallback);
        }
        BluetoothDevice device;
        try {
            device = adapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            notifyState(BleState.DEVICE_NOT_FOUND);
            return;
        }
        state = State.CONNECTING;
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        } else {
            notifyState(BleState.BLUETOOTH_NOT_CONNECTED);
        }
    }

    public void send(byte[] data) {
        if (gatt == null || writeCharacteristic == null || state != State.CONNECTED) {
            return;
        }
        writeCharacteristic.setValue(data);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    private void notifyState(BleState bleState) {
        if (listener != null) {
            listener.onBLEStateChange(bleState);
        }
    }
}
