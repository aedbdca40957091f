/*
 * Turns clicks on a track row into calls on the owner's action listener, chosen by the type code.
 * 0 shares, 1 plays, 2 shares, and any other type reports a plain track click. The listener and
 * track are read from the owner at click time.
 */
package app.ui.adapter;

import android.view.View;

import com.zallatix.backtrackit.objects.BackingTrack;

import app.home.adapter.BackingTrackActionListener;

public final class TrackClickListener implements View.OnClickListener {

    public final int type;
    public final TrackViewHolder owner;

    public TrackClickListener(TrackViewHolder trackViewHolder, int i) {
        this.type = i;
        this.owner = trackViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                TrackViewHolder trackViewHolder = owner;
                BackingTrackActionListener backingTrackActionListener = trackViewHolder.listener;
                // Types 0 and the default skip the call when no listener is set.
                if (backingTrackActionListener != null) {
                    backingTrackActionListener.onBackingTrackShare((BackingTrack) trackViewHolder.track);
                    return;
                }
                return;
            }
            // Types 1 and 2 call the listener without a null check, so they assume owner.listener
            // is set.
            case 1:
                owner.listener.onBackingTrackPlay((BackingTrack) owner.track);
                return;
            case 2:
                owner.listener.onBackingTrackShare((BackingTrack) owner.track);
                return;
            default: {
                TrackViewHolder trackViewHolder2 = owner;
                BackingTrackActionListener backingTrackActionListener2 = trackViewHolder2.listener;
                if (backingTrackActionListener2 != null) {
                    backingTrackActionListener2.onBackingTrackClicked((BackingTrack) trackViewHolder2.track);
                    return;
                }
                return;
            }
        }
    }
}
