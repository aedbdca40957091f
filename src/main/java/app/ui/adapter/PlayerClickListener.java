/*
 * Click listener for the controls of a TrackViewHolder. Kind 0 reports add, 1 download, 2 more,
 * and any other kind a close, each to the holder's listener.
 */
package app.ui.adapter;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;

public final class PlayerClickListener implements View.OnClickListener {
	public final int kind;
	public final TrackViewHolder controls;

	public PlayerClickListener(TrackViewHolder controls, int i) {
		this.kind = i;
        this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
            case 0:
            	// The listener is read on each click, so one assigned after this object was built
            	// is still used. A null listener skips the call.
            	BackingTrackActionListener listener = this.controls.listener;
            	if (listener != null)
                    listener.onAddClicked();
                return;
            case 1:
            	BackingTrackActionListener listener1 = this.controls.listener;
            	if (listener1 != null)
                    listener1.onDownloadClicked();
                return;
            case 2:
            	BackingTrackActionListener listener2 = this.controls.listener;
            	if (listener2 != null)
                    listener2.onMoreClicked();
                return;
            default:
            	BackingTrackActionListener listener3 = this.controls.listener;
            	if (listener3 != null)
                    listener3.onClose();
		}
	}
}
