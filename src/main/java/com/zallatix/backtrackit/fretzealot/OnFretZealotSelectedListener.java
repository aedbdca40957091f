/*
 * Callback for the Bluetooth device a user picked from the list.
 */
package com.zallatix.backtrackit.fretzealot;

import android.bluetooth.BluetoothDevice;

public interface OnFretZealotSelectedListener {
    void onFretZealotSelected(BluetoothDevice bluetoothDevice);
}
