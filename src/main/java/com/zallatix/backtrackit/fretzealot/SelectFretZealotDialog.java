/*
 * Dialog that scans for Bluetooth LE devices, lists those whose names contain "fret zealot", and
 * passes the picked device to its listener before closing. onCreate binds the views and starts a
 * scan. Scan results are posted to a Handler, filtered and appended to a list shared with
 * DeviceAdapter, while a progress bar shows until a 10-second timer ends. Refresh starts a new
 * scan only when none is running. dismiss cancels the timer, stops the scan and drops the callback
 * and listener.
 */
package com.zallatix.backtrackit.fretzealot;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectFretZealotDialog extends AlertDialog implements OnFretZealotSelectedListener, View.OnClickListener {
    private DeviceAdapter mAdapter;
    private Button mCancelButton;
    private List<BluetoothDevice> mDevices;
    private Handler mHandler;
    /**
     * Results are posted to mHandler, so the list and adapter change on that handler's thread, not
     * the thread delivering the scan.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        private void addFretZealotDevice(BluetoothDevice bluetoothDevice) {
            // Skips repeats (by BluetoothDevice equality), unnamed devices, and names not
            // containing "fret zealot" in any letter case; for example, "Fret Zealot 12" passes.
            if (!SelectFretZealotDialog.this.mDevices.contains(bluetoothDevice) && bluetoothDevice.getName() != null && bluetoothDevice.getName().toLowerCase().contains("fret zealot")) {
                SelectFretZealotDialog.this.mDevices.add(bluetoothDevice);
                SelectFretZealotDialog.this.showDevices(SelectFretZealotDialog.this.mDevices);
            }
        }

        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {
            SelectFretZealotDialog.this.mHandler.post(() -> addFretZealotDevice(bluetoothDevice));
        }
    };
    private Handler mLoadingHandler;
    private OnFretZealotSelectedListener mListener;
    private TextView mMessageTextView;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private Button mRefreshButton;

    public SelectFretZealotDialog(Context context, OnFretZealotSelectedListener onFretZealotSelectedListener) {
        super(context, 0);
        this.mListener = onFretZealotSelectedListener;
        this.mDevices = new ArrayList();
        // The no-argument constructor ties both handlers to the Looper of the thread that builds
        // the dialog.
        this.mHandler = new Handler();
        this.mLoadingHandler = new Handler();
    }

    private void loadAllDevices() {
        setBusy(true);
        this.mMessageTextView.setVisibility(8);
        // Dropping any earlier timeout keeps an older timer from hiding the progress bar during a
        // new scan.
        this.mLoadingHandler.removeCallbacksAndMessages(null);
        // After 10 seconds only the progress bar and the empty message are updated; the scan
        // itself is not stopped here.
        this.mLoadingHandler.postDelayed(() -> onLoadFinished(), 10000);
        FretZealotManager.getInstance(getContext()).startScan(this.mLeScanCallback);
    }

    private void onLoadFinished() {
        setBusy(false);
        // The empty message appears only if no device was found by then.
        if (this.mDevices == null || this.mDevices.isEmpty()) {
            this.mMessageTextView.setVisibility(0);
        }
    }

    private void refresh() {
        if (!FretZealotManager.getInstance(getContext()).isScanning()) {
            loadAllDevices();
        }
    }

    private void setBusy(boolean z) {
        this.mProgressBar.setVisibility(z ? 0 : 8);
    }

    private void showDevices(List<BluetoothDevice> list) {
        if (list == null || list.isEmpty()) {
            this.mMessageTextView.setVisibility(0);
            return;
        }
        // The first device creates the adapter over this same list object. Later devices were
        // appended at the end, so only the last position is announced.
        if (this.mAdapter == null) {
            this.mAdapter = new DeviceAdapter(list, this);
            this.mRecyclerView.setAdapter(this.mAdapter);
        } else {
            this.mAdapter.notifyItemInserted(this.mDevices.size() - 1);
        }
        this.mMessageTextView.setVisibility(8);
    }

    /**
     * After closing, it cancels the pending timeout, stops the scan and nulls the callback and
     * listener, so a later selection is not forwarded.
     */
    public void dismiss() {
        super.dismiss();
        if (this.mLoadingHandler != null) {
            this.mLoadingHandler.removeCallbacksAndMessages(null);
        }
        FretZealotManager.getInstance(getContext()).stopScan();
        this.mLeScanCallback = null;
        this.mListener = null;
    }

    public void onClick(View view) {
        // These ids match the cancel and refresh buttons wired in onCreate; clicks on any other
        // view are ignored.
        switch (view.getId()) {
            case 2131361972:
                dismiss();
                return;
            case 2131361989:
                refresh();
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        // Feature 1 is the no-title window feature, and it must be requested before content is
        // set.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(2131558718);
        this.mRecyclerView = findViewById(2131362694);
        getContext();
        // A vertical, non-reversed list, with dividers drawn along the same orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mRecyclerView.addItemDecoration(new DividerItemDecoration(this.mRecyclerView.getContext(), linearLayoutManager.getOrientation()));
        this.mCancelButton = findViewById(2131361972);
        this.mRefreshButton = findViewById(2131361989);
        this.mProgressBar = findViewById(2131362658);
        this.mMessageTextView = findViewById(2131363051);
        this.mCancelButton.setOnClickListener(this);
        this.mRefreshButton.setOnClickListener(this);
        loadAllDevices();
    }

    public void onFretZealotSelected(BluetoothDevice bluetoothDevice) {
        // Forwarded only while a listener is still set, since dismiss clears it.
        if (this.mListener != null) {
            this.mListener.onFretZealotSelected(bluetoothDevice);
        }
        dismiss();
    }
}
