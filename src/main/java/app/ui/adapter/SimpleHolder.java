/*
 * Multi-item holder that passes the inflater, parent, listener and both offset values unchanged to
 * its parent and does nothing on unbind.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.home.adapter.BackingTrackActionListener;

public final class SimpleHolder extends MultiItemViewHolder {
	@Override
	public final void unbind() {
		
	}

	public SimpleHolder(LayoutInflater inflater, ViewGroup parent,
			BackingTrackActionListener listener, int offsetKey, int offsetValue) {
		super(inflater, parent, listener, offsetKey, offsetValue);
	}
}
