/*
 * Click listener for a track row. It maps its kind to a callback on the owning TrackHolder's
 * listener and passes the holder's current track. Kinds 0 and 1 both report a track click, kind 2
 * calls onProfileClicked, and any other value reports a play.
 */
package app.ui.adapter;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;

public final class ClickAction implements View.OnClickListener {
	public final int kind;
	public final TrackHolder owner;

	public ClickAction(TrackHolder trackHolder, int kind) {
		this.kind = kind;
		this.owner = trackHolder;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
            case 0:
            	TrackHolder trackHolder = this.owner;
            	// The listener and track are read when the click happens, not when this object is
            	// built, so a rebound holder reports its current track. A null listener makes the
            	// click do nothing.
            	BackingTrackActionListener holder = trackHolder.listener;
            	if (holder != null)
                    holder.onDrumTrackClicked(trackHolder.track);
                return;
            case 1:
                TrackHolder each = this.owner;
                holder = each.listener;
                if (holder != null)
                    holder.onDrumTrackClicked(each.track);
                return;
            case 2:
                TrackHolder each2 = this.owner;
                holder = each2.listener;
                if (holder != null)
                    holder.onProfileClicked(each2.track);
                return;
            default:
            	TrackHolder each3 = this.owner;
            	holder = each3.listener;
            	if (holder != null)
                    holder.onDrumTrackPlay(each3.track);
		}
	}
}
