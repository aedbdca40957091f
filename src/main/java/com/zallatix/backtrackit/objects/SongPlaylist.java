/*
 * Join row in an ORMLite table that links songs to playlists. Each row stores the song's id and
 * the playlist's id as foreign references, plus a song type. It is built once with all three
 * values through its constructor, and only the song and its type can be read back.
 */
package com.zallatix.backtrackit.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Link between a song and a playlist. Song type 1 marks a backing track: then the linked song
 * only carries the track's id, and the track itself is in the "btracks" table.
 */
@DatabaseTable(tableName = "songplaylist")
public class SongPlaylist {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "song_id")
    private SongFile songFile;

    @DatabaseField(foreign = true, columnName = "playlist_id")
    private Playlist playlist;

    /**
     * Added by a database upgrade; older rows hold null, which reads as 0.
     */
    @DatabaseField(columnName = "song_type")
    private int songType;

    public SongPlaylist() {
    }

    public SongPlaylist(SongFile songFile, Playlist playlist, int songType) {
        this.songFile = songFile;
        this.playlist = playlist;
        // Any int is accepted; only 1 has a meaning, described above.
        this.songType = songType;
    }

    public SongFile getSongFile() {
        return this.songFile;
    }

    public int getSongType() {
        return this.songType;
    }
}
