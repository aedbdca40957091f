/*
 * Keeps a song's checked flag in step with its row checkbox and colors the row to match: the
 * selected color when checked, the card color when not.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;

public final class SongCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SongViewHolder holder;
    public final SongFile song;

    public SongCheckedListener(SongViewHolder holder, SongFile song) {
        this.holder = holder;
        this.song = song;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        
    	SongViewHolder holder = this.holder; 
    	SongFile song = this.song;
    	// getClass throws NullPointerException here if holder is null, before the song is touched.
    	holder.getClass();
        // Writing the state into the SongFile lets it outlive view recycling, because
        // SongViewHolder.bind restores the checkbox from it.
        song.isChecked = isChecked;

        View itemView = holder.itemView;
        if (isChecked) {
            itemView.setBackgroundColor(itemView.getContext().getColor(R.color.data_item_selected));
        } else {
            itemView.setBackgroundColor(itemView.getContext().getColor(R.color.card_background));
        }
    }
}
