/*
 * Binds one album row in a RecyclerView list: bind reads an Album, sets the row's margins, click
 * handler, title and track-count text, then starts a Glide image load into artView. The margin
 * fields and views are public and are set by whoever creates the holder, and bind reads them
 * unchecked, so they must all be set before the first bind. When the image arrives, an
 * ImageLoadCallback in mode 0 clears artView's background.
 */
package app.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.BackingTrackActionListener;
import app.ui.LinkClickListener;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Album;

public final class AlbumViewHolder extends BaseHolder {

	public ImageView artView;
	public TextView titleView, trackCountView;
	public BackingTrackActionListener listener;
	public View rootView;
	
	public int sideMargin;
	public int verticalMargin;
	public int topMargin;
	
	@Override
	public final void bind(Object o) {
		ImageView artView = this.artView;
		Album album = (Album) o;
		View itemView = this.itemView;
		// The cast requires the RecyclerView to hand out RecyclerView.LayoutParams layout params.
		ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
		boolean z = album.isFirst;
		int side = this.sideMargin;
		// The first album gets topMargin above and no bottom margin, while every other row gets
		// verticalMargin on both sides; for example side 16, top 24 and vertical 8 give 16,24,16,0
		// for the first row and 16,8,16,8 for the rest.
		if (z) {
			layoutParams.setMargins(side, this.topMargin, side, 0);
		}
		else {
			int vertical = this.verticalMargin;
			layoutParams.setMargins(side, vertical, side, vertical);
		}
		itemView.setOnClickListener(new LinkClickListener(this, 2, album));
		this.titleView.setText(album.albumName);
		int i = album.trackCount;
		TextView trackCountView = this.trackCountView;
		// A count of 1 reads "1 track" and 5 reads "5 tracks"; zero or a negative count leaves the
		// text empty.
		if (i > 0) {
			if (i == 1) {
				trackCountView.setText(album.trackCount + " track");
			}
			else {
				trackCountView.setText(album.trackCount + " tracks");
			}
		}
		else {
			trackCountView.setText("");
		}
		try {
	        // The placeholder drawable is loaded as the thumbnail, so it shows until the art URI
	        // resolves.
	        com.bumptech.glide.Glide.with(artView.getContext()).load(Uri.parse(album.albumArtId))
	                .thumbnail(com.bumptech.glide.Glide.with(artView.getContext()).load(R.drawable.ph_album_78dp))
	                .listener(new ImageLoadCallback(0, this)).into(artView);
        } catch (Exception e) {}
	}

	@Override
	public final void unbind() {}

	public AlbumViewHolder(View view) {
		super(view);
	}
}
