/*
 * Handles a tap on a row's more icon by passing the song's index in the adapter's full songs list
 * to onSongIconClicked, whether or not selection mode is on. Like SongClickListener, it keeps the
 * row position when the full list holds the same song there and otherwise uses indexOf, which
 * yields -1 for a song not in that list.
 */
package app.home.adapter;

import android.view.View;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

public final class SongIconClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;
    public final SongFile song;

    public SongIconClickListener(SongListAdapter songListAdapter, int i, SongFile songFile) {
        this.adapter = songListAdapter;
        this.position = i;
        this.song = songFile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        SongSelectionCallback songSelectionCallback = songListAdapter.callback;
        if (songSelectionCallback != null) {
            List songs = songListAdapter.songs;
            int index = this.position;
            SongFile song2 = (SongFile) songs.get(index);
            SongFile songFile = this.song;
            songSelectionCallback.onSongIconClicked(!song2.equals(songFile) ? songs.indexOf(songFile) : index);
        }
    }
}
