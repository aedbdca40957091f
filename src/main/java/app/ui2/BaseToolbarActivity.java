/*
 * Base for toolbar screens. setToolbar installs the toolbar as the support action bar, which
 * getActionBarCompat then returns. openSong turns one song into a one-item queue and passes it to
 * playSong. showErrorMessage and showLoading are defaults that subclasses replace.
 */
package app.ui2;

import android.app.Dialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;

/**
 * Base of the list screens with a toolbar: sets the toolbar as action bar, keeps the screen's
 * one open dialog, and opens a song picked from a list.
 */
public abstract class BaseToolbarActivity extends BacktrackitBaseActivity {

    /** The dialog the screen shows, at most one at a time. */
    public Dialog dialog;

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * getSupportActionBar returns null when no action bar is set, for instance before setToolbar
     * on a theme without one.
     */
    public final ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * Plays the song (queue of that song alone, named after the playlist if there is one) and
     * opens the player screen unless only the analysis is wanted.
     */
    public void openSong(SongFile song, Playlist playlist, boolean clearQueue, boolean openAnalysisOnly,
                         boolean autoSeek, boolean isPlayPicked, boolean playNow) {
        ArrayList<SongFile> songs = new ArrayList<>();
        songs.add(song);
        // The third argument is true unless only the analysis is wanted; with no playlist, the
        // queue title is the empty string.
        playSong(song, songs, !openAnalysisOnly, playlist != null ? playlist.title : "");
    }

    /** Shows the error as a toast; screens with their own error view override it. */
    public void showErrorMessage(int messageResId) {
        app.billing.MusicUtils2.showToast(this, 0, getString(messageResId));
    }

    /** Screens with a loading indicator override it. */
    public void showLoading(boolean isLoading) {
    }
}
