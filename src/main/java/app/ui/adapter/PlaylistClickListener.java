/*
 * Click handler for playlist rows that forwards the playlist to the holder's
 * BackingTrackActionListener. Mode 0, used for the row itself, asks to play the playlist; any
 * other mode, used for the more button, reports a playlist click.
 */
package app.ui.adapter;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;
import com.zallatix.backtrackit.objects.Playlist;

public final class PlaylistClickListener implements View.OnClickListener {
	
	public final int mode;
	
	public final PlaylistViewHolder holder;
	public final Playlist playlist;
	
	public PlaylistClickListener(PlaylistViewHolder holder, Playlist playlist, int mode) {
		this.mode = mode;
		this.holder = holder;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
		case 0:
			// The listener is read at click time, and a null listener means the tap is ignored.
			BackingTrackActionListener listener = holder.listener;
	        if (listener != null) {
	            listener.onPlaylistPlay(playlist);
	        }
			break;
		default:
			listener = holder.listener;
	        if (listener != null) {
	            listener.onPlaylistClicked(playlist);
	        }
		}
	}
}
