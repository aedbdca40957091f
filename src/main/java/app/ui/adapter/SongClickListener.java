/*
 * Click handler for song rows that hands the song to the holder's BackingTrackActionListener.
 * SongViewHolder wires mode 0 to the whole row, which requests a download, and mode 1 to the menu
 * button, which reports a song click; any nonzero mode acts like 1.
 */
package app.ui.adapter;

import android.view.View;

import app.home.adapter.BackingTrackActionListener;
import com.zallatix.backtrackit.objects.SongFile;

public final class SongClickListener implements View.OnClickListener {

	public final int mode;
	
    public final SongViewHolder holder;
    public final SongFile song;

    public SongClickListener(SongViewHolder holder, SongFile song, int mode) {
    	this.mode = mode;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0:
        	BackingTrackActionListener listener = holder.listener;
	        // A null listener means the tap is ignored.
	        if (listener != null) {
	            listener.onSongFileDownload(song);
	        }
	        break;
        default:
        	listener = holder.listener;
	        if (listener != null) {
	            listener.onSongFileClicked(song);
	        }
        }
    }
}
