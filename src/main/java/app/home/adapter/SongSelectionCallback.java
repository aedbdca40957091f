/*
 * Receives row and icon taps as indexes into SongListAdapter's full song list.
 */
package app.home.adapter;

public interface SongSelectionCallback {
    void onSongIconClicked(int position);

    void onSongRowClicked(int position);
}
