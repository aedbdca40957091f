/*
 * Persists the chosen sort order and re-sorts the presenter's song list in place with
 * SongComparator, run as a Callable.
 */
package app.songs;

import presenters.SongsListPresenter;

import app.prefs.PreferencesHolder;

import android.content.SharedPreferences;

import com.zallatix.backtrackit.activities.songspage.SongsListActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SortSongsTask implements Callable {

    public final SongsListPresenter presenter;
    public final boolean alphabetical;

    public SortSongsTask(SongsListPresenter presenter, boolean alphabetical) {
        this.presenter = presenter;
        this.alphabetical = alphabetical;
    }

    @Override
    public final Object call() {
        SongsListPresenter presenter = this.presenter;
        boolean alphabetical = this.alphabetical;
        SongsListActivity activity = (SongsListActivity) presenter.view;
        // Throws NullPointerException when the presenter has no view, before anything is saved or
        // sorted.
        activity.getClass();
        ((SharedPreferences) PreferencesHolder.getInstance(activity).preferences).edit().putBoolean("sortalphabetically", alphabetical).apply();
        List songs = (List) presenter.songs;
        SongComparator songComparator = new SongComparator(alphabetical);
        // Sorts presenter.songs itself, so the list must be mutable, and every holder of it sees
        // the new order.
        Collections.sort(songs, songComparator);
        return Boolean.TRUE;
    }
}
