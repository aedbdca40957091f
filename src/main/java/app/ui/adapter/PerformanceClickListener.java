/*
 * Sends a click on a performance row to the owner's action listener, as either a performance click
 * (type 0) or a musician click (any other type). The performance is fixed when the listener is
 * built, but the action listener is read from the owner on each click, so one assigned after
 * construction is still used.
 */
package app.ui.adapter;

import android.view.View;

import com.zallatix.backtrackit.data.BackingTrackPerformance;

import app.home.adapter.BackingTrackActionListener;

public final class PerformanceClickListener implements View.OnClickListener {

    public final BackingTrackPerformance performance;
    public final int type;
    public final app.audio.TrackViewHolder owner;

    public PerformanceClickListener(app.audio.TrackViewHolder trackViewHolder, BackingTrackPerformance backingTrackPerformance, int i) {
        this.type = i;
        this.owner = trackViewHolder;
        this.performance = backingTrackPerformance;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BackingTrackActionListener backingTrackActionListener = (BackingTrackActionListener) owner.listener;
                // If the owner has no listener, the click does nothing, and for any type.
                if (backingTrackActionListener != null) {
                    backingTrackActionListener.onPerformanceClicked(performance);
                    return;
                }
                return;
            }
            default: {
                BackingTrackActionListener backingTrackActionListener2 = (BackingTrackActionListener) owner.listener;
                if (backingTrackActionListener2 != null) {
                    backingTrackActionListener2.onMusicianClicked(performance.getMusician());
                    return;
                }
                return;
            }
        }
    }
}
