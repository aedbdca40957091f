/*
 * Shows a list of device names as clickable rows in a RecyclerView and reports the name of a
 * tapped row to the listener given to the constructor. The adapter keeps the list it was given
 * rather than a copy, so names the owner appends later show up once the owner sends a change
 * notification.
 */
package com.zallatix.backtrackit.alrotro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MI;
import com.zallatix.backtrackit.R;

import java.util.List;

public class AlroTroDeviceAdapter extends RecyclerView.Adapter {
	private List<String> mDevices;
	private OnAlroTroSelectedListener mListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The adapter is declared with a raw type, so the framework calls this overload. The cast
		// holds because onCreateViewHolder only ever builds MyViewHolder.
		onBindViewHolder((MyViewHolder)holder, position);
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView textView;
		public View rootView;

		public MyViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			textView = itemView.findViewById(R.id.title);
		}
	}

	public AlroTroDeviceAdapter(List<String> list, OnAlroTroSelectedListener listener) {
		mDevices = list;
		mListener = listener;
	}

	public void onBindViewHolder(MyViewHolder vh, int i) {
		vh.textView.setText(mDevices.get(i));
		// The position is captured when the row is bound, and selectDevice looks the name up at
		// that index when the row is clicked.
		vh.rootView.setOnClickListener(view -> selectDevice(i, view));
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = MI.j(parent, R.layout.visual_note_device_layout, parent, false);
		MyViewHolder mViewHolder = new MyViewHolder(v);

		return mViewHolder;
	}

	/** A row's click, as app.progress.ViewClickListener hands it on. */
	public static void onItemClick(AlroTroDeviceAdapter adapter, int position, View view) {
		adapter.selectDevice(position, view);
	}

	private void selectDevice(int position, View view) {
		// The list is read at click time, so the name reported is whatever sits at that index when
		// the click happens.
		mListener.onAlroTroSelected(mDevices.get(position));
	}

	@Override
	public int getItemCount() {
		return mDevices.size();
	}
}
