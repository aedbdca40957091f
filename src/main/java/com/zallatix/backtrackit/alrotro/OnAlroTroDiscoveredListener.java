package com.zallatix.backtrackit.alrotro;

/**
 * Callbacks for BLE scanning, fed from AlroTroManager.
 */
public interface OnAlroTroDiscoveredListener {
	void onAlroTroDeviceDiscovered(String name);
	void onScanTimeout();
}
