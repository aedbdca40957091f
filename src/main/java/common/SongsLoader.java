/*
 * A Callable that returns the song list when called, for use where an RxJava chain or an executor
 * calls it; call does the helpers' work on the calling thread, so it belongs off the main thread.
 */
package common;

import android.content.Context;

import app.songs.SongFetchHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads the device's song list, for running off the main thread.
 */
public final class SongsLoader implements Callable<ArrayList> {
    /**
     * Any kind other than 0 takes the fresh-scan branch in call.
     */
    public final int kind;
    public final Context context;

    public SongsLoader(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public ArrayList call() {
        // 0: the songs list, synced with the stored songs (their key, tempo and id); else a fresh scan
        return kind == 0 ? SongFetchHelper.syncSongsWithLibrary(context) : SongFetchHelper.getAllSongs(context, false);
    }
}
