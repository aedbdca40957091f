/*
 * Event naming a playlist id and its song list; toString labels it PLAYER_SONG_CHANGED and prints
 * both values.
 */
package app.player;

import app.util.FileNameHelper;

import java.util.ArrayList;

public final class PlaylistChangedEvent {
    public final String playlistId;
    /**
     * The list reference is stored as passed, so later changes by the caller show in this event.
     */
    public final ArrayList songs;

    public PlaylistChangedEvent(String str, ArrayList arrayList) {
        this.playlistId = str;
        this.songs = arrayList;
    }

    @Override
    public final String toString() {
        return FileNameHelper.join("[", "PLAYER_SONG_CHANGED", ": currentlyPlayingPlaylistId=").append(this.playlistId)
                .append(", song=").append(this.songs).append("]").toString();
    }
}
