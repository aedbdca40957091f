/*
 * Receives the device name the user picked from the device list.
 */
package com.zallatix.backtrackit.alrotro;

public interface OnAlroTroSelectedListener {
	void onAlroTroSelected(String name);
}
