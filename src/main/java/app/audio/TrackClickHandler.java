/*
 * Forwards a click on a split-track row to the holder's listener: kind 0 calls onSplitResult and
 * any other kind calls onSplitTrackSaved, both with the bound result. The listener is read from
 * the holder at click time, so one set after binding is used, and a null listener makes the click
 * do nothing.
 */
package app.audio;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;

import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public final class TrackClickHandler implements View.OnClickListener {
    public final int kind;
    public final TrackViewHolder holder;
    public final SplitTrackResult result;

    public TrackClickHandler(TrackViewHolder holder, SplitTrackResult result, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.result = result;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BackingTrackActionListener listener = (BackingTrackActionListener) this.holder.listener;
                if (listener != null) {
                    listener.onSplitResult(this.result);
                    return;
                }
                return;
            default:
                BackingTrackActionListener listener2 = (BackingTrackActionListener) this.holder.listener;
                if (listener2 != null) {
                    listener2.onSplitTrackSaved(this.result);
                    return;
                }
                return;
        }
    }
}
