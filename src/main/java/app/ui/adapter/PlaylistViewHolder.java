/*
 * Binds a playlist row. The whole row plays the playlist through PlaylistClickListener mode 0, and
 * an optional more button, shown only when the playlist asks for it, opens the playlist through
 * mode 1.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.adapter.BackingTrackActionListener;
import com.zallatix.backtrackit.objects.Playlist;

public final class PlaylistViewHolder extends BaseHolder  {

	public TextView titleView;
	public BackingTrackActionListener listener;
	public View rootView;
	
	public ImageView moreButton;
	public boolean showMoreButton;
	
	@Override
	public final void bind(Object o) {
		Playlist playlist = (Playlist)o;
		this.showMoreButton = playlist.showMoreButton;
		PlaylistClickListener clickListener = new PlaylistClickListener(this, playlist, 0);
		this.itemView.setOnClickListener(clickListener);
		boolean z = this.showMoreButton;
		ImageView moreButton = this.moreButton;
		// Visibility 8 is View.GONE and 0 is View.VISIBLE. Clearing the hidden button's listener
		// stops a recycled row from keeping the previous playlist's handler.
		if (!z) {
			moreButton.setVisibility(8);
			moreButton.setOnClickListener(null);
		}
		else {
			moreButton.setVisibility(0);
			clickListener = new PlaylistClickListener(this, playlist, 1);
			moreButton.setOnClickListener(clickListener);
		}
		String title = playlist.title;
		// A null title leaves whatever text the view already shows.
		if (title != null) {
			this.titleView.setText(title);
		}
	}

	@Override
	public final void unbind() {}

	public PlaylistViewHolder(View view) {
		super(view);
	}
}
