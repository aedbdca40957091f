/*
 * Click listener for a loop row that forwards its loop to the listener held in the owning
 * TrackLoopViewHolder's extra field. Kind 0 reports a delete, and any other kind reports a loop
 * click.
 */
package app.ui.adapter;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;
import com.zallatix.backtrackit.objects.Loop;

public final class LoopClickListener implements View.OnClickListener {
	public final int kind;
	public final TrackLoopViewHolder owner;
	public final Loop loop;

	public LoopClickListener(TrackLoopViewHolder mvh, Loop loop, int i) {
		this.kind = i;
        this.owner = mvh;
        this.loop = loop;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
            case 0:
            	Object obj = this.owner.extra;
            	// extra is read and cast when the click happens, so it must be null or a
            	// BackingTrackActionListener. Null makes the click do nothing.
            	BackingTrackActionListener holder = (BackingTrackActionListener) obj;
            	if (holder != null)
                    holder.onLoopDeleted(this.loop);
                return;
            default:
            	Object obj2 = this.owner.extra;
            	holder = (BackingTrackActionListener) obj2;
            	if (holder != null)
                    holder.onLoopClicked(this.loop);
		}
	}
}
