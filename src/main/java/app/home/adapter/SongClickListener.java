/*
 * Handles a tap on a whole song row. Outside selection mode it reports the song's index in the
 * adapter's full songs list to the callback. In selection mode with a selection listener it flips
 * the row's checkbox, which in turn runs SongCheckListener.
 */
package app.home.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

public final class SongClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;
    public final SongFile song;
    public final SongRowHolder holder;

    public SongClickListener(SongListAdapter songListAdapter, int i, SongFile songFile, SongRowHolder songRowHolder) {
        this.adapter = songListAdapter;
        this.position = i;
        this.song = songFile;
        this.holder = songRowHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        if (!songListAdapter.selectionMode) {
            SongSelectionCallback songSelectionCallback = songListAdapter.callback;
            if (songSelectionCallback != null) {
                List songs = songListAdapter.songs;
                int index = this.position;
                // Example: with the full list [A, B, C] and a filter showing only C at row 0,
                // songs.get(0) is A, not C, so indexOf gives 2; a song missing from songs gives
                // -1.
                SongFile song2 = (SongFile) songs.get(index);
                SongFile songFile = this.song;
                // the row position may belong to a filtered list, so look the song up in the full list
                songSelectionCallback.onSongRowClicked(!song2.equals(songFile) ? songs.indexOf(songFile) : index);
            }
        }
        if (songListAdapter.selectionMode && songListAdapter.selectionListener != null) {
            CompoundButton checkBox = this.holder.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
