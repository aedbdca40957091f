// Stand-in for the Fret Zealot LED BLE library's callback (com.RALTANOR.blelib.LEDBLELibCallback),
// which is not published in any registry. Only the members FretZealotManager implements.
package com.RALTANOR.blelib;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface LEDBLELibCallback {
    void onBatteryString(String batteryString);

    void onConnected();

    void onDataReceived(byte[] data);

    void onDisconnected();

    void onHardwareRevisionString(String str);

    void onManufactureNameString(String str);

    void onModelNumberString(String str);

    void onSerialNumberString(String str);

    void onServiceDiscovered(List<BluetoothGattService> services);
}
