/*
 * Shows Bluetooth devices as a RecyclerView list of their names and reports the tapped row's
 * device to the listener given at construction. Each view holder keeps the inflated row and its
 * text view. Binding writes the device name and wires a click on the row to selectDevice, which
 * looks the device up by position and hands it on.
 */
package com.zallatix.backtrackit.fretzealot;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MI;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so the owner can append to this list and then tell the
     * adapter about the insertion.
     */
    private List<BluetoothDevice> mDevices;
    private OnFretZealotSelectedListener mListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView textView;

        public MyViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.textView = view.findViewById(2131363093);
        }
    }

    /** A row's click, as app.progress.ViewClickListener hands it on. */
    public static void onItemClick(DeviceAdapter adapter, int position, View view) {
        adapter.selectDevice(position, view);
    }

    private void selectDevice(int i, View view) {
        // The position must be inside the list, or get throws.
        this.mListener.onFretZealotSelected(this.mDevices.get(i));
    }

    public int getItemCount() {
        return this.mDevices.size();
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.textView.setText(this.mDevices.get(i).getName());
        myViewHolder.rootView.setOnClickListener(view -> selectDevice(i, view));
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(MI.j(viewGroup, 2131558568, viewGroup, false));
    }

    public DeviceAdapter(List<BluetoothDevice> list, OnFretZealotSelectedListener onFretZealotSelectedListener) {
        this.mDevices = list;
        this.mListener = onFretZealotSelectedListener;
    }
}
