/*
 * Reacts to a row's checkbox toggling: it stores the new state on the song, tints the row
 * background, and, when the adapter has a selection listener, adds or removes the song in that
 * activity's selectedSongs set and reports the new count. Because SongListAdapter attaches this
 * listener before calling setChecked(song.isChecked), rebinding a recycled row whose box differs
 * also runs it, with the song's own state.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.HashSet;

public final class SongCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SongListAdapter adapter;
    public final SongFile song;
    public final SongRowHolder holder;

    public SongCheckListener(SongListAdapter songListAdapter, SongFile songFile, SongRowHolder songRowHolder) {
        this.adapter = songListAdapter;
        this.song = songFile;
        this.holder = songRowHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SongListAdapter songListAdapter = this.adapter;
        SongFile songFile = this.song;
        songFile.isChecked = isChecked;
        SongRowHolder songRowHolder = this.holder;
        Context context = songListAdapter.context;
        if (isChecked) {
            songRowHolder.rowBackground.setBackgroundColor(context.getColor(R.color.theme_opposite_12));
        } else {
            songRowHolder.rowBackground.setBackgroundColor(context.getColor(R.color.theme_opposite));
        }
        SelectionListener selectionListener = songListAdapter.selectionListener;
        if (selectionListener != null) {
            // The selection listener must be a SelectSongsActivity; any other implementation makes
            // this cast throw.
            SelectSongsActivity activity = (SelectSongsActivity) selectionListener;
            // Being a HashSet, adding a song already present or removing an absent one leaves the
            // count unchanged; membership relies on SongFile's equals and hashCode.
            HashSet selectedSongs = activity.selectedSongs;
            if (songFile.isChecked) {
                selectedSongs.add(songFile);
            } else {
                selectedSongs.remove(songFile);
            }
            activity.onSelectionCountChanged(selectedSongs.size());
        }
    }
}
