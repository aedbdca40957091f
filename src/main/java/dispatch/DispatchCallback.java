/*
 * SingleObserver for a Pair whose first value is a Playlist and whose second is that playlist's
 * song list. onSuccess starts playback on PlaylistsActivity from the first song, passing the whole
 * list along, and onError only shows a toast. onSubscribe ignores the Disposable, so the load
 * cannot be cancelled from here.
 */
package dispatch;

import android.util.Pair;

import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

import app.billing.MusicUtils2;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives a playlist paired with its loaded songs (kind 13) and plays them from the first song
 * on the host activity.
 */
public final class DispatchCallback implements SingleObserver {
    public final int kind;
    public final PlaylistsActivity activity;

    public DispatchCallback(int kind, PlaylistsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Pair holding a Playlist and a List; any other type throws
        // ClassCastException on these casts.
        Pair pair = (Pair) result;
        Playlist playlist = (Playlist) pair.first;
        List songs = (List) pair.second;
        // A null or empty list shows a toast and starts nothing, so get(0) below is only reached
        // with at least one song.
        if (songs == null || songs.isEmpty()) {
            MusicUtils2.showToast(activity, 0, "No songs are available to play");
            return;
        }
        // The title is prefixed with "Playlist: ", so a playlist titled Gym gives "Playlist: Gym".
        activity.playSong((SongFile) songs.get(0), songs, true, "Playlist: " + playlist.title);
    }

    @Override
    public final void onError(Throwable e) {
        MusicUtils2.showToast(activity, 0, "Sorry, something went wrong");
    }
}
