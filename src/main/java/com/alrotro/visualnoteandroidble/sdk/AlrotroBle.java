/*
 * Wraps a BLE manager singleton in a session layer that runs a handshake with the device, caches
 * the latest LED frame and re-sends it on a timer. Callers take the single instance and call
 * initBle with a token, which is checked over HTTPS on a worker thread before the BLE manager is
 * initialised; they then scan, connect and call startSession. onReceiveData advances a small state
 * machine on the first byte of each reply. In START_CONNECTION it steps through the
 * effectsResetted and proxiedBluetooth flags until continue_comm moves it to CONNECTED.
 * stopSession moves it to DISCONNECTING, and an rcv_ok or no_sync reply returns it to IDLE. The
 * readyForData flag is shared by the callback and the public send methods and gates LED frames,
 * while lastData holds the frame that the 1.5-second repeat task delivers.
 */
package com.alrotro.visualnoteandroidble.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AlrotroBle {
    private static final String TAG = "AlrotroBle";

    /**
     * Set only when the second proxy_rcv_ok arrives during the handshake, and cleared by any
     * no_sync reply, by a disconnect or by a session start. send, sendManyLeds, sendSingleLed,
     * clear and runTask all check it, so frames built before the handshake completes are stored
     * but not sent.
     */
    private boolean readyForData = false;
    private boolean effectsResetted = false;
    private boolean proxiedBluetooth = false;
    /**
     * Transmission bytes of a newly constructed Fretboard, computed once; clear sends them, and
     * each session start restores lastData to them.
     */
    private final byte[] zeroFretboard;
    /**
     * Counts no_sync replies received while CONNECTED; it goes back to zero only when it reaches
     * 59, not on startSession or disconnect.
     */
    private int noSyncN = 0;
    /**
     * Built with the no-argument Handler constructor, so runTask runs on the Looper of the thread
     * that first loads the singleton; that thread needs a Looper.
     */
    Handler timer = new Handler();

    public enum BleStatus {
        START_CONNECTION, DISCONNECTING, CONNECTED, IDLE,
    }

    /**
     * Session phase read by onReceiveData. It goes IDLE to START_CONNECTION in startSession, then
     * to CONNECTED on continue_comm once both handshake flags are set, then to DISCONNECTING in
     * stopSession, and back to IDLE on rcv_ok, on disconnect or at the no_sync limit.
     */
    private BleStatus status = BleStatus.IDLE;

    /**
     * Most recent frame built by send, sendManyLeds or sendSingleLed, kept even when it was not
     * sent, so runTask can deliver it once readyForData becomes true.
     */
    private byte[] lastData;

    /**
     * The first five callbacks mirror BleManager events one to one, while onSessionStarted and
     * onSessionTerminated come from this class's own handshake.
     */
    public interface AlrotroBleListener {
        void onStartScan();

        void onScanTimeout();

        void onDeviceDiscovered(String itemAddress);

        void onBLEStateChange(BleManager.BleState bleState);

        void onConnect();

        void onSessionStarted();

        void onSessionTerminated();

        void onDisconnect();
    }

    private AlrotroBleListener listener;

    private static final byte dynamic_trasmission = 0x43;
    private static final byte bluetooth_proxy_fwd = 0x3e;
    private static final byte start_comm = 0x40;
    private static final byte continue_comm = 0x06;
    private static final byte no_sync = 0x10;
    private static final byte rcv_ok = 0x21;
    private static final byte proxy_rcv_ok = 0x22;
    private static final byte ff_cmd = (byte) 0xff;
    private static final byte bluetooth_proxy_exit = 0x7e;
    private static final byte bluetooth_proxy_escape = 0x5c;

    /**
     * Registers as BleManager's listener as soon as the instance is built, before any app listener
     * can be set, which is why every forward checks listener for null.
     */
    private AlrotroBle() {
        Log.d(TAG, "::AlrotroBle");

        listener = null;

        Fretboard zeroFretboard = new Fretboard();
        this.zeroFretboard = zeroFretboard.getForTransmission();
        this.lastData = this.zeroFretboard;

        BleManager.getInstance().setBleManagerListener(new BleManager.BleManagerListener() {
            @Override
            public void onStartScan() {
                Log.d(TAG, "::onStartScan");
                if (listener != null)
                    listener.onStartScan();
            }

            @Override
            public void onScanTimeout() {
                Log.d(TAG, "::onScanTimeout");
                if (listener != null)
                    listener.onScanTimeout();
            }

            @Override
            public void onDeviceDiscovered(String itemAddress) {
                Log.d(TAG, "::onDeviceDiscovered " + itemAddress);
                if (listener != null)
                    listener.onDeviceDiscovered(itemAddress);
            }

            @Override
            public void onBLEStateChange(BleManager.BleState bleState) {
                Log.d(TAG, "::onBLEStateChange " + bleState);
                if (listener != null)
                    listener.onBLEStateChange(bleState);
            }

            @Override
            public void onConnect() {
                Log.d(TAG, "::onConnect");
                if (listener != null)
                    listener.onConnect();
            }

            @Override
            public void onReceiveData(byte[] data) {
                // Each state looks only at the first byte of a reply, so a reply must hold at
                // least one byte.
                Log.d(TAG, "::onReceiveData " + data[0]);
                switch (status) {
                    case START_CONNECTION:
                        Log.d(TAG, "::onReceiveData START_CONNECTION");
                        switch (data[0]) {
                            // If neither flag is set, or only effectsResetted is, a handshake
                            // frame is sent again and the state stays START_CONNECTION. Example:
                            // proxy_rcv_ok, proxy_rcv_ok, continue_comm sets both flags, then
                            // reaches CONNECTED and onSessionStarted.
                            case continue_comm:
                                Log.d(TAG, "::onReceiveData START_CONNECTION continue_comm " + effectsResetted + " " + proxiedBluetooth);
                                if (!effectsResetted)
                                    BleManager.getInstance().send(new byte[]{});
                                else if (!proxiedBluetooth)
                                    BleManager.getInstance().send(new byte[]{});
                                else {
                                    setupTransmission();
                                    status = BleStatus.CONNECTED;
                                    if (listener != null)
                                        listener.onSessionStarted();
                                }
                                break;
                            case no_sync:
                                Log.d(TAG, "::onReceiveData START_CONNECTION no_sync");
                                // During the handshake a no_sync only pauses data; the flags and
                                // status are kept, so the next reply carries on the sequence.
                                readyForData = false;
                                break;
                            case proxy_rcv_ok:
                                Log.d(TAG, "::onReceiveData START_CONNECTION proxy_rcv_ok " + effectsResetted + " " + proxiedBluetooth);
                                // Each proxy_rcv_ok sets one flag, in order; a third one, after
                                // both are set, changes nothing.
                                if (!effectsResetted) {
                                    effectsResetted = true;
                                    BleManager.getInstance().send(new byte[]{});
                                } else if (!proxiedBluetooth) {
                                    proxiedBluetooth = true;
                                    // Data is allowed from here on, before CONNECTED, so runTask
                                    // can start delivering lastData while continue_comm is still
                                    // awaited.
                                    readyForData = true;
                                    BleManager.getInstance().send(new byte[]{});
                                }
                                break;
                            default:
                                Log.d(TAG, "::onReceiveData START_CONNECTION default");
                                break;
                        }
                        break;
                    case CONNECTED:
                        Log.d(TAG, "::onReceiveData CONNECTED");
                        switch (data[0]) {
                            case no_sync:
                                Log.d(TAG, "::onReceiveData CONNECTED no_sync");
                                readyForData = false;
                                noSyncN++;
                                // At 59 no_sync replies the repeat task is stopped and status is
                                // forced to IDLE, so startSession's guard passes and a fresh
                                // handshake begins, provided BleManager still reports CONNECTED.
                                if (noSyncN == 59) {
                                    Log.d(TAG, "::onReceiveData CONNECTED no_sync 60");
                                    noSyncN = 0;
                                    timer.removeCallbacks(runTask);
                                    status = BleStatus.IDLE;
                                    startSession();
                                }
                                // falls through to the default log
                            default:
                                Log.d(TAG, "::onReceiveData CONNECTED default");
                                break;
                        }
                        break;
                    case DISCONNECTING:
                        Log.d(TAG, "::onReceiveData DISCONNECTING");
                        switch (data[0]) {
                            case no_sync:
                                Log.d(TAG, "::onReceiveData DISCONNECTING no_sync");
                                readyForData = false;
                                // falls through to rcv_ok handling
                            case rcv_ok:
                                Log.d(TAG, "::onReceiveData DISCONNECTING rcv_ok");
                                BleManager.getInstance().send(new byte[]{});
                                BleManager.getInstance().send(new byte[]{});
                                readyForData = false;
                                // Clearing the flags and setting IDLE lets a later startSession
                                // begin again; onSessionTerminated is reported only from this
                                // path, never from onDisconnect.
                                effectsResetted = false;
                                proxiedBluetooth = false;
                                status = BleStatus.IDLE;
                                if (listener != null)
                                    listener.onSessionTerminated();
                            default:
                                Log.d(TAG, "::onReceiveData DISCONNECTING default");
                                break;
                        }
                        // falls through to IDLE
                    case IDLE:
                        Log.d(TAG, "::onReceiveData IDLE");
                        break;
                }
            }

            @Override
            public void onDisconnect() {
                Log.d(TAG, "::onDisconnect");
                // A link loss stops the repeat task and clears all session state without sending
                // closing frames; only onDisconnect is reported.
                timer.removeCallbacks(runTask);
                readyForData = false;
                effectsResetted = false;
                proxiedBluetooth = false;
                status = BleStatus.IDLE;
                if (listener != null)
                    listener.onDisconnect();
            }
        });
    }


    /**
     * The instance is created once, when Holder is first loaded by getInstance, so the constructor
     * and its Handler run on that caller's thread.
     */
    public static class Holder {
        private static final AlrotroBle instance = new AlrotroBle();

        private Holder() {}
    }

    public static AlrotroBle getInstance() {
        return Holder.instance;
    }

    /**
     * Sends lastData and reposts itself every 1500 ms until stopSession, onDisconnect or the
     * no_sync limit removes it.
     */
    private final Runnable runTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "::timer lastData");
            sendLastData();
            timer.postDelayed(this, 1500);
        }
    };

    /**
     * A tick does nothing while data is paused, either during the early handshake or after a
     * no_sync.
     */
    private void sendLastData() {
        Log.d(TAG, "::sendLastData");
        if (readyForData) {
            BleManager.getInstance().send(lastData);
        }
    }

    private void setupTransmission() {
        Log.d(TAG, "::setupTrasmission");
        byte[] stm1 = {};
        BleManager.getInstance().send(stm1);
    }

    /**
     * Sends the blank frame when data is allowed, without changing lastData.
     */
    public void clear() {
        Log.d(TAG, "::clear");
        if (readyForData) {
            BleManager.getInstance().send(zeroFretboard);
        }
    }

    public void connect(String address, Context context) {
        Log.d(TAG, "::connect");
        BleManager.getInstance().connect(address, context);
    }

    public void disconnect() {
        Log.d(TAG, "::disconnect");
        BleManager.getInstance().disconnect();
    }

    /**
     * Checks the token on a new background thread. BleManager.initBle is called only when the
     * response JSON has a boolean "allowed" that is true. A network, read or parse error, or a
     * missing field, is only logged, and no callback reports the result.
     */
    public void initBle(final Context context, final String token) {

        Log.d(TAG, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection urlConnection = null;
                try {
                    URL url = new URL("https://www.vendor.example/api/sdk_auth/" + token);
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // A connection attempt longer than 5000 ms throws and ends in the catch below.
                    urlConnection.setConnectTimeout(5000);

                    urlConnection.connect();

                    BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));

                    String line;
                    StringBuilder result = new StringBuilder();

                    // Lines are joined without separators, which leaves the JSON readable because
                    // newlines are only whitespace there.
                    while ((line = bufferedReader.readLine()) != null) {
                        result.append(line);
                    }

                    Log.d(TAG, "" + result.toString());

                    JSONObject jObj = new JSONObject(result.toString());
                    boolean allowed = jObj.getBoolean("allowed");
                    if (allowed)
                        BleManager.getInstance().initBle(context);
                    else
                        Log.e(TAG, "::initBle wrong token");

                } catch (Exception ex) {
                    Log.e(TAG, "::initBle cannot verify token");
                    Log.e(TAG, "::initBle cannot verify token: " + ex.getMessage());
                } finally {
                    // The connection is released whether or not the check succeeded.
                    try {
                        if (urlConnection != null)
                            urlConnection.disconnect();
                    } catch (Exception ex) {
                        Log.d(TAG, "" + ex.getMessage());
                    }
                }
            }
        }).start();
    }

    public void scan() {
        Log.d(TAG, "::scan");
        BleManager.getInstance().scan();
    }

    /**
     * The frame is stored first, so a frame sent while data is paused still goes out on the next
     * runTask tick after readyForData returns.
     */
    public void send(Fretboard fretboard) {
        Log.d(TAG, "::send");
        byte[] data = fretboard.getForTransmission();
        lastData = data;
        if (readyForData) {
            BleManager.getInstance().send(data);
        }
    }

    /**
     * Starts from a new Fretboard, as zeroFretboard does, so only the given points are applied; an
     * empty array yields a frame from an untouched Fretboard.
     */
    public void sendManyLeds(LedPoint[] ledPoints) {
        Log.d(TAG, "::sendManyLeds");
        Fretboard fret = new Fretboard();
        for (LedPoint point : ledPoints) {
            fret.switchOnSingleLed(point);
        }
        byte[] data = fret.getForTransmission();
        lastData = data;
        if (readyForData) {
            BleManager.getInstance().send(data);
        }
    }

    /**
     * Same path as sendManyLeds with a single point.
     */
    public void sendSingleLed(LedPoint ledPoint) {
        Log.d(TAG, "::sendSingleLed");
        Fretboard fret = new Fretboard();
        fret.switchOnSingleLed(ledPoint);
        byte[] data = fret.getForTransmission();
        lastData = data;
        if (readyForData) {
            BleManager.getInstance().send(data);
        }
    }

    public void setAlrotroBleListener(AlrotroBleListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when BleManager reports CONNECTED and status is IDLE; otherwise it returns
     * silently. It resets the flags, sets lastData to the blank frame, sends the opening frame and
     * starts the repeat task.
     */
    public void startSession() {
        Log.d(TAG, "::startSession");
        if (BleManager.getInstance().getState() == BleManager.State.CONNECTED && status == BleStatus.IDLE) {
            status = BleStatus.START_CONNECTION;

            readyForData = false;
            effectsResetted = false;
            proxiedBluetooth = false;
            this.lastData = this.zeroFretboard;

            byte[] stm1 = {};
            BleManager.getInstance().send(stm1);

            // The immediate first tick sends nothing, because readyForData was just cleared.
            timer.post(runTask);
        }
    }

    /**
     * Acts only in CONNECTED, so a handshake still in START_CONNECTION is not ended here. The
     * repeat task stops before the closing frames, and DISCONNECTING makes onReceiveData wait for
     * rcv_ok or no_sync to finish.
     */
    public void stopSession() {
        Log.d(TAG, "::stopSession");
        if (status == BleStatus.CONNECTED) {
            timer.removeCallbacks(runTask);

            status = BleStatus.DISCONNECTING;

            byte[] stm2 = {};
            BleManager.getInstance().send(stm2);

            BleManager.getInstance().send(new byte[]{});
        }
    }
}
