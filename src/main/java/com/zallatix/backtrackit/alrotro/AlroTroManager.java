/*
 * Wraps the AlrotroBle SDK behind a lazily created singleton. The constructor registers an SDK
 * listener only when the device reports BLE support, and that listener keeps the connection,
 * scanning and device-name fields current. It also posts AlroTroEvent connect and disconnect codes
 * on the default EventBus and forwards discoveries and scan timeouts to a single
 * OnAlroTroDiscoveredListener. Once connected, a session starts one second later. setNotes
 * converts FretZealot note commands into LedPoints on a Fretboard and sends it, and
 * sendChordToAlroTro feeds it only while the manager is both initialized and connected.
 */
package com.zallatix.backtrackit.alrotro;

import app.billing.MusicUtils2;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.fretzealot.FretZealotNoteCommand;
import com.alrotro.visualnoteandroidble.sdk.BleManager;
import com.alrotro.visualnoteandroidble.sdk.Fretboard;
import com.alrotro.visualnoteandroidble.sdk.LedPoint;
import com.alrotro.visualnoteandroidble.sdk.AlrotroBle;

import java.util.List;

/**
 * Process-wide singleton that wraps the AlrotroBle SDK and turns FretZealot note commands into
 * LED output.
 */
public class AlroTroManager {
	private static final String TAG = "AlroTro";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AlroTroManager sInstance;

	/**
	 * Set only by init, which runs only when the BLE feature check passes. While it is false,
	 * startSession, stopSession and setNotes return without doing anything.
	 */
	private boolean mInitialized = false;
	/**
	 * Set to true in onConnect and back to false in onDisconnect.
	 */
	private boolean mConnected = false;
	private boolean mScanning = false;
	/**
	 * Holds the name from the latest discovery or connect call, and is cleared to null on
	 * disconnect.
	 */
	private String mDeviceName;
	private Context mContext;
	/**
	 * Created with no Looper argument, so it uses the constructing thread's Looper. The delayed
	 * scan and the delayed session start run on that thread.
	 */
	private Handler mHandler;
	private OnAlroTroDiscoveredListener mOnAlroTroDiscoveredListener;

	public void sendChordToAlroTro(String chordNotation, int[] startEndFrets) {
		// Example: a chord and a fret range go to FretZealotManager for a command list, and
		// setNotes then lights each coloured command on the board.
		if (mInitialized && mConnected) setNotes(FretZealotManager.getInstance(mContext).getChordFretZealotCommands(chordNotation, startEndFrets));
	}

	private AlroTroManager(Context context) {
		// Any exception here is caught and ignored, which leaves the manager uninitialized, so
		// later calls guarded by isInitialized do nothing.
		try {
			mContext = context;
			mHandler = new Handler();
			// First check whether it does have BLE or not
			if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) init();
		}
		catch (Exception x) {
		}

	}

	private LedPoint convertFretZealotToAlroTro(FretZealotNoteCommand command) {
		// Commands with no colour produce no LED, and setNotes skips the null.
		if (command.isNoColor()) return null;
		Fretboard.Finger color = Fretboard.Finger.defaultColor;
		if (command.isBlueColor()) color = Fretboard.Finger.ring;
		else if (command.isDefaultRedColor()) color = Fretboard.Finger.index;
		else if (command.isDarkRedColor()) color = Fretboard.Finger.pinkie;
		// The fret passes through unchanged, while the string index is shifted by one. For
		// example, a command with string 0 and fret 3 becomes LedPoint(3, 1, color).
		return new LedPoint(command.fret, command.string+1, color);
	}

	public static synchronized AlroTroManager getInstance(Context c) {
		// Storing the application context keeps the long-lived singleton from holding on to
		// whatever context the first caller passed.
		if (sInstance == null) sInstance = new AlroTroManager(c.getApplicationContext());
		return sInstance;
	}

	private void init() {
		mInitialized = true;
		AlrotroBle.getInstance().setAlrotroBleListener(new AlrotroBle.AlrotroBleListener() {
			@Override public void onConnect() {
				Log.d(TAG, "::onConnect");
				mConnected = true;
				// Listeners on EventBus learn of the connection through code
				// VISUAL_NOTE_CONNECTED.
				EventBus.getDefault().post(new AlroTroEvent(AlroTroEvent.VISUAL_NOTE_CONNECTED));

				// wait a sec and then start a session
				mHandler.postDelayed(() -> {AlrotroBle.getInstance().startSession();}, 1000);

			}

			@Override public void onDisconnect() {
				Log.d(TAG, "::onDisconnect");
				mConnected = false;
				// Clearing the name means a later connect has to be given a name again.
				mDeviceName = null;
				EventBus.getDefault().post(new AlroTroEvent(AlroTroEvent.VISUAL_NOTE_DISCONNECTED));
				MusicUtils2.showToast(mContext, Toast.LENGTH_SHORT, "Device disconnected");
			}

			@Override public void onBLEStateChange(BleManager.BleState newState) {
				Log.d(TAG, "::onBLEStateChange " + newState);
				switch (newState) {
					case BLUETOOTH_ENABLED:
						Log.d(TAG, "BLUETOOTH_ENABLED");
						// wait 1 sec, then scan
						Log.d(TAG, "BLUETOOTH_ENABLED calling scan");
						mHandler.postDelayed(() -> {AlrotroBle.getInstance().scan();}, 1000);
						break;
					case BLUETOOTH_NOT_CONNECTED:
						Log.d(TAG, "BLUETOOTH_NOT_CONNECTED");
						break;
					case BLUETOOTH_NOT_ENABLED:
						Log.d(TAG, "BLUETOOTH_NOT_ENABLED");
						break;
					case NO_BLUETOOTH_ADAPTER:
						Log.d(TAG, "NO_BLUETOOTH_ADAPTER");
					case DEVICE_NOT_FOUND:
						Log.d(TAG, "DEVICE_NOT_FOUND");
						break;
					case ALREADY_CONNECTED:
						Log.d(TAG, "ALREADY_CONNECTED");
						break;
					case SCANNING:
						Log.d(TAG, "SCANNING");
						break;
					case NO_BLE_DEVICE:
						Log.d(TAG, "NO_BLE_DEVICE");
						break;
				}
			}

			@Override public void onDeviceDiscovered(String name) {
				Log.d(TAG, "::onDeviceDiscovered " + name);
				// Only the most recent discovered name is kept. Earlier names reach the discovery
				// listener, which has to collect them itself.
				mDeviceName = name;
				// The listener may be null, because SelectAlroTroDialog clears it when it is
				// dismissed.
				if (mOnAlroTroDiscoveredListener != null) mOnAlroTroDiscoveredListener.onAlroTroDeviceDiscovered(name);
			}

			@Override public void onSessionStarted() {
				Log.d(TAG, "::onSessionStarted");
			}

			@Override public void onSessionTerminated() {
				Log.d(TAG, "::onSessionTerminated");
			}

			@Override public void onStartScan() {
				Log.d(TAG, "::onStartScan");
				mScanning = true;
			}

			@Override public void onScanTimeout() {
				Log.d(TAG, "::onScanTimeout");
				mScanning = false;
				// Lets the selection dialog hide its progress bar and show the empty message when
				// nothing was found.
				if (mOnAlroTroDiscoveredListener != null) mOnAlroTroDiscoveredListener.onScanTimeout();
			}
		});
	}

	public boolean isInitialized() {
		return mInitialized;
	}

	public void startSession() {
		if (!isInitialized()) return;
		AlrotroBle.getInstance().startSession();
	}

	public void stopSession() {
		if (!isInitialized()) return;
		AlrotroBle.getInstance().stopSession();
	}

	public void setNotes(List<FretZealotNoteCommand> notes) {
		if (!isInitialized()) return;
		// convert from our internal list of notes to a Fretboard
		Fretboard fb = new Fretboard();
		// Left-handed players (setting "lefthanded") get the mirrored layout on the fretboard.
		if (BacktrackitApp.leftHanded) fb.setLeftHanded(true);
		// Any exception during conversion or sending is swallowed, so callers get no result either
		// way.
		try {
			for (int i = 0; i < notes.size(); i++) {
				LedPoint point = convertFretZealotToAlroTro(notes.get(i));
				// Commands without a colour come back as null and are left unlit.
				if (point != null) fb.switchOnSingleLed(point);
			}
			// The whole board is sent once, after every LED has been set.
			AlrotroBle.getInstance().send(fb);
		}
		catch (Exception x) {}
	}

	public void scan() {
		// This starts discovery by initialising the SDK with the context and key. Names then
		// arrive through onDeviceDiscovered, and mScanning follows onStartScan and onScanTimeout.
		AlrotroBle.getInstance().initBle(mContext, "YOUR_ALROTRO_SDK_KEY");
	}

	public boolean isConnected() {
		return mConnected;
	}

	public void connect(String address) {
		// The value is stored before the null check, so passing null clears the stored name and
		// skips the connect.
		mDeviceName = address;
		if (mDeviceName != null) AlrotroBle.getInstance().connect(mDeviceName, mContext);
	}

	public void disconnect() {
		AlrotroBle.getInstance().disconnect();
	}
	
	public void setAlroTroDiscoveredListener(OnAlroTroDiscoveredListener listener) {
		// There is one listener slot, so a new listener replaces the old one, and null stops
		// forwarding.
		mOnAlroTroDiscoveredListener = listener;
	}

	public boolean isScanning() {
		return mScanning;
	}

}
