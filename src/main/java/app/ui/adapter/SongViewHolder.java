/*
 * Binds one song row: it attaches the row, checkbox and menu listeners, fills in title and artist,
 * and loads album art unless the holder is in edit mode. It also shows a key and tempo line when
 * there is one, and swaps the menu button for a drag handle when the song is in edit mode. Two
 * separate flags are involved: the holder's inEditMode controls the art, while the song's
 * inEditMode chooses between handle and menu. Taps go through SongClickListener, checkbox changes
 * through SongCheckedListener, and handle presses through TouchListener mode 0.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.Language;
import app.billing.MusicUtils;
import app.home.adapter.BackingTrackActionListener;
import com.bumptech.glide.RequestBuilder;
import app.ui.StatusBarUtils;
import app.ui.drag.Bindable;
import app.ui.drag.SongDragCallback;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;

public final class SongViewHolder extends BaseHolder implements Bindable {

	public TextView titleView, artistView, keyView;
	public ImageView artView;
	public ImageView dragHandle;
	public CheckBox checkBox;
	public ImageView menuButton;
	public BackingTrackActionListener listener;
	public SongDragCallback dragCallback;
	public View rootView;
	
	public boolean inEditMode;
	
	@Override
	public final void bind(Object item) {
		SongFile song = (SongFile) item;
		SongClickListener clickListener = new SongClickListener(this, song, 0);
		View itemView = this.itemView;
		itemView.setOnClickListener(clickListener);
		SongCheckedListener checkedListener = new SongCheckedListener(this, song);
		CheckBox checkBox = this.checkBox;
		// The new listener is attached before setChecked, so restoring the saved state updates
		// this song and this row rather than the song the recycled view showed before.
		// CompoundButton only notifies when the checked state actually changes.
		checkBox.setOnCheckedChangeListener(checkedListener);
		checkBox.setChecked(song.isChecked);
		clickListener = new SongClickListener(this, song, 1);
		ImageView menuButton = this.menuButton;
		menuButton.setOnClickListener(clickListener);
		// A null title or artist leaves the previous text in place.
		if (song.getTitle() != null)
			this.titleView.setText(song.getTitle());
		if (song.getArtistName() != null)
			this.artistView.setText(song.getArtistName());
		boolean z = this.inEditMode;
		ImageView artView = this.artView;
		if (!z) {
			artView.setVisibility(0);
			try {
				String albumArtId = song.getAlbumArtIdString();
				if (albumArtId != null) {
					Context context = itemView.getContext();
					if (context != null) {
						// The image is loaded from getAlbumArtId, while the string form is only
						// checked for null. It is resized to a square StatusBarUtils.spacingMedium
						// pixels on each side.
						RequestBuilder request = com.bumptech.glide.Glide.with(itemView.getContext()).load(song.getAlbumArtId());
						int i = StatusBarUtils.spacingMedium;
						com.bumptech.glide.RequestBuilder j = (com.bumptech.glide.RequestBuilder) request.override(i, i);
		                j.thumbnail(com.bumptech.glide.Glide.with(itemView.getContext()).load(R.drawable.ph_song_78dp))
		                        .into(artView);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		else {
			artView.setVisibility(8);
		}
		Language naming = BacktrackitApp.namingConvention;
		// The key and bpm are formatted with the app-wide naming convention, and an empty result
		// hides keyView entirely.
		SpannableString metaStr = MusicUtils.formatTrackTitle(song.key, song.bpm, naming, false);
		int metaStrLen = metaStr.length();
		TextView keyView = this.keyView;
		if (metaStrLen > 0) {
			keyView.setText(metaStr);
			keyView.setVisibility(0);
		}
		else {
			keyView.setVisibility(8);
		}
		boolean inEditMode = song.inEditMode;
		ImageView dragHandle = this.dragHandle;
		if (inEditMode) {
			dragHandle.setVisibility(0);
			menuButton.setVisibility(8);
			// The handle starts a drag on the first touch down. The menu button and the handle are
			// never visible at the same time.
			dragHandle.setOnTouchListener(new TouchListener(0, this));
		}
		else {
			menuButton.setVisibility(0);
			dragHandle.setVisibility(8);
			dragHandle.setOnTouchListener(null);
		}
	}

	@Override
	public final void unbind() {}

	public SongViewHolder(View view) {
		super(view);
	}
}
