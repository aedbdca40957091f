// Stand-in for a Play Billing internal call task (Play Billing is not served); never run, as the
// stand-in client never connects. The same merged class also carries the app's playlist
// database calls (kind 6: rename a playlist; kind 7: take a song out of a playlist); each answers
// whether it was saved.
package com.android.billingclient.api;

import app.database.DatabaseHelper;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class p implements Callable {
    public final int kind;
    public final DatabaseHelper helper;
    public final Object first;
    public final Object second;

    public p(BillingClientImpl client, Object first, Object second, int kind) {
        this((DatabaseHelper) null, first, second, kind);
    }

    public p(DatabaseHelper helper, Object first, Object second, int kind) {
        this.helper = helper;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind == 6) {
            Playlist playlist = (Playlist) first;
            playlist.title = (String) second;
            return helper.getPlaylistDao().update(playlist) == 1;
        }
        if (kind == 7) {
            SongFile song = (SongFile) first;
            Map<String, Object> keys = new HashMap<>();
            keys.put("song_id", song.getId());
            keys.put("playlist_id", ((Playlist) second).mId);
            keys.put("song_type", song instanceof BackingTrack ? 1 : 0);
            List links = helper.getSongPlaylistDao().queryForFieldValues(keys);
            helper.getSongPlaylistDao().delete(links);
            return true;
        }
        return null;
    }
}
