/*
 * Handles taps on a track row, and the mode chosen at construction decides which callback of the
 * holder's BackingTrackActionListener receives the track. Mode 0 reports a profile click, and any
 * other mode reports a deletion.
 */
package app.ui.adapter;

import android.view.View;

import app.audio.TrackViewHolder;
import app.home.adapter.BackingTrackActionListener;
import com.zallatix.backtrackit.objects.BackingTrack;

public final class BackingTrackClickListener implements View.OnClickListener {
    public final int mode;

    public final TrackViewHolder holder;
    public final BackingTrack track;

    public BackingTrackClickListener(TrackViewHolder holder, BackingTrack track, int mode) {
    	this.mode = mode;
        this.holder = holder;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0:
        	BackingTrackActionListener listener = (BackingTrackActionListener) holder.listener;
	        // The listener is read from the holder at click time, so a null listener drops the tap
	        // and a listener set after binding is still used.
	        if (listener != null)
	            listener.onProfileClicked(track);
        	break;
        default:
        	listener = (BackingTrackActionListener) holder.listener;
	        if (listener != null)
	            listener.onBackingTrackDeleted(track);
        }
    }
}
