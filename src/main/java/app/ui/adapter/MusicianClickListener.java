/*
 * Routes a click on a track row either to a performance action or to a musician action, chosen by
 * the type code. The owner's secondary field holds the action listener and its primary field the
 * BackingTrackPerformance. Both are read at click time, not at construction, so the owner may
 * rebind between clicks.
 */
package app.ui.adapter;

import android.view.View;

import com.zallatix.backtrackit.data.BackingTrackPerformance;

import app.home.adapter.BackingTrackActionListener;

public final class MusicianClickListener implements View.OnClickListener {

    public final int type;
    public final app.audio.TrackViewHolder owner;

    public MusicianClickListener(app.audio.TrackViewHolder trackViewHolder, int i) {
        this.type = i;
        this.owner = trackViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                app.audio.TrackViewHolder trackViewHolder = owner;
                Object obj = trackViewHolder.secondary;
                // With no listener set on the owner, the click is ignored.
                if (obj != null) {
                    ((BackingTrackActionListener) obj).onPerformanceClicked((BackingTrackPerformance) trackViewHolder.primary);
                    return;
                }
                return;
            }
            default: {
                app.audio.TrackViewHolder trackViewHolder2 = owner;
                if (trackViewHolder2.secondary != null) {
                    ((BackingTrackActionListener) trackViewHolder2.secondary).onMusicianClicked(((BackingTrackPerformance) trackViewHolder2.primary).getMusician());
                    return;
                }
                return;
            }
        }
    }
}
