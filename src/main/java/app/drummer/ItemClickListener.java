/*
 * Click listener for a playlist row, where kind picks the action and both actions reach the
 * DrummerActivity through the holder, doing nothing when it is null. Kind 0 inserts a copy of the
 * entry, with the same title, index -1 and unselected, at the entry's position. It then reindexes
 * the tracks, reloads the playlist and pauses. Any other kind seeks the player to the entry's
 * item.
 */
package app.drummer;

import android.view.View;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;

    public final PlaylistEntry entry;

    public final TrackViewHolder holder;

    public ItemClickListener(TrackViewHolder holder, PlaylistEntry entry, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                PlaylistEntry playlistEntry = this.entry;
                DrummerActivity drummerActivity = this.holder.activity;
                if (drummerActivity != null)
                    // seek to the default position of the item
                    drummerActivity.playerHolder.player.seekTo(playlistEntry.index, -9223372036854775807L);
                return;
            case 0:
                break;
        }
        PlaylistEntry playlistEntry1 = this.entry;
        DrummerActivity drummerActivity1 = this.holder.activity;
        if (drummerActivity1 != null) {
            int i = playlistEntry1.index;
            // The entry's stored index serves as its list position when fetching the row to copy.
            PlaylistEntry original = (PlaylistEntry) drummerActivity1.adapter.items.get(i);
            PlaylistEntry playlistEntry2 = new PlaylistEntry(-1, original.title, false);
            ArrayList<Object> arrayList = drummerActivity1.adapter.items;
            if (i < arrayList.size()) {
                arrayList.size();
                arrayList.add(i, playlistEntry2);
            }
            drummerActivity1.adapter.notifyItemInserted(i + 1);
            drummerActivity1.refreshTrackIndices(true);
            // isPlaying is read before pause runs, so loadPlaylist receives the state from before
            // the click.
            drummerActivity1.loadPlaylist(drummerActivity1.playerHolder.player.isPlaying());
            drummerActivity1.playerHolder.player.pause();

            drummerActivity1.trackList.smoothScrollToPosition(i);
        }
    }
}
