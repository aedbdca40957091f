/*
 * A dialog that scans for devices and lets the user pick one. onCreate wires up the views,
 * registers the dialog as the manager's discovery listener and starts a scan. Each new name is
 * added to mDevices and shown. A scan timeout hides the progress bar and shows the empty message
 * if no names arrived. A tapped row's name goes to the caller's listener, and then the dialog
 * dismisses itself, which unregisters it from the manager.
 */
package com.zallatix.backtrackit.alrotro;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zallatix.backtrackit.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAlroTroDialog extends AlertDialog implements OnAlroTroSelectedListener, OnAlroTroDiscoveredListener, View.OnClickListener {
	private TextView mTitleTextView;
	private TextView mMessageTextView;
	private RecyclerView mRecyclerView;
	private AlroTroDeviceAdapter mAdapter;
	private ProgressBar mProgressBar;

	private OnAlroTroSelectedListener mListener;
	private List<String> mDevices;

	private Button mCancelButton;
	private Button mRefreshButton;

	public SelectAlroTroDialog(Context context, OnAlroTroSelectedListener listener) {
		super(context, 0);
		
		mListener = listener;
		// This list instance is later handed to the adapter, so names added here become rows after
		// the insert notification.
		mDevices = new ArrayList<>();
	}

	private void loadAllDevices() {
		// The progress bar and message view are only assigned in onCreate, so this method must not
		// run before onCreate.
		setBusy(true);
		mMessageTextView.setVisibility(View.GONE);
		AlroTroManager manager = AlroTroManager.getInstance(getContext());
		manager.scan();
	}

	private void refresh() {
		AlroTroManager manager = AlroTroManager.getInstance(getContext());
		// Refresh is ignored while a scan is running, based on the manager's flag that onStartScan
		// sets and onScanTimeout clears.
		if (!manager.isScanning()) {
			loadAllDevices();
		}
	}

	private void setBusy(boolean busy) {
		mProgressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
	}
	
	private void showDevices(List<String> deviceNames) {
		if (deviceNames != null && !deviceNames.isEmpty()) {
			// create if first time in
			if (mAdapter == null) {
				// The adapter is created on the first name only, and it shares the same list.
				mAdapter = new AlroTroDeviceAdapter(deviceNames, this);
				mRecyclerView.setAdapter(mAdapter);
			}
			else {
				// Names arrive one at a time and are appended, so only the last index is new. For
				// example, after a third name is added, this notifies position 2.
				mAdapter.notifyItemInserted(mDevices.size()-1);
			}
			mMessageTextView.setVisibility(View.GONE);
		}
		else {
			// show no devices found text view
			mMessageTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		AlroTroManager manager = AlroTroManager.getInstance(getContext());
		// After dismissal, discoveries and timeouts are no longer forwarded to this dialog.
		manager.setAlroTroDiscoveredListener(null);
		mListener = null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_cancel) {
			dismiss();
		}
		else if (id == R.id.button_refresh) {
			refresh();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, which runs just below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visual_note_select_dialog);
		mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		// 1 is the vertical orientation
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), 1, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mLayoutManager.getOrientation());
		mRecyclerView.addItemDecoration(dividerItemDecoration);
		mCancelButton = findViewById(R.id.button_cancel);
		mRefreshButton = findViewById(R.id.button_refresh);
		mProgressBar = findViewById(R.id.progress_bar);
		mMessageTextView = findViewById(R.id.no_devices_found_text);
		mTitleTextView = findViewById(R.id.title);
		mTitleTextView.setText("Select Visual Note");
		mCancelButton.setOnClickListener(this);
		mRefreshButton.setOnClickListener(this);
		
		AlroTroManager alroTroManager = AlroTroManager.getInstance(getContext());
		alroTroManager.setAlroTroDiscoveredListener(this);
		loadAllDevices();
	}
	
	@Override
	public void onScanTimeout() {
		setBusy(false);
		if (mDevices == null || mDevices.isEmpty()) {
			mMessageTextView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAlroTroDeviceDiscovered(String deviceName) {
		if (deviceName != null) {
			// Names seen again during the same or a later scan are ignored, so each appears once.
			if (!mDevices.contains(deviceName)) {
				mDevices.add(deviceName);
				showDevices(mDevices);
			}
		}
	}

	@Override
	public void onAlroTroSelected(String deviceName) {
		// The caller hears about the choice first, and dismiss then drops the listener.
		if (mListener != null) mListener.onAlroTroSelected(deviceName);
		dismiss();
	}
}
