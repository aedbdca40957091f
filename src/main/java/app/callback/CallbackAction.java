/*
 * Lets several screens post follow-up work on themselves as one Runnable type. run() switches on
 * kind, casts target to the screen type that kind expects and calls into it. A target of the wrong
 * type for its kind throws ClassCastException when the runnable runs.
 */
package app.callback;

import android.view.View;

import app.ui2.BaseSyncedActivity;

import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.btrackplaylist.BTracksPlaylistActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;

/**
 * Runnable posted by screens; kind selects the action and target is the screen it acts on.
 */
public final class CallbackAction implements Runnable {
    /**
     * Chooses the branch of run() and is fixed at construction.
     */
    public final int kind;
    /**
     * The screen the action works on. Its type must match the kind.
     */
    public final Object target;

    public CallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // After a purchase the track page redraws its items and menu for the new state.
                BackingTrackPageActivity activity = (BackingTrackPageActivity) target;
                // The adapter is refreshed first and the menu second, so both reflect the new
                // purchase state.
                activity.refreshAdapter();
                activity.updateMenu();
                return;
            }
            case 5:
                // First start of a synced screen: explains the sync mode.
                ((BaseSyncedActivity) target).showHelpDialog();
                return;
            case 6:
                ((SettingsActivity) target).updatePremiumState();
                return;
            case 8: {
                // After a purchase the playlist is loaded again so unlocked tracks show as such.
                BTracksPlaylistActivity activity = (BTracksPlaylistActivity) target;
                // With no presenter, the reload is skipped silently.
                if (activity.presenter != null) {
                    activity.presenter.loadPlaylist(activity.playlist);
                }
                return;
            }
            case 9:
                // End of the hide animation: the controls leave the layout.
                ((TaltaVelGuitarScalesActivity) target).getControlsLayout().setVisibility(View.GONE);
                return;
            case 29: {
                // The song list is loaded again after the player changed a song's data.
                SongsListActivity activity = (SongsListActivity) target;
                // Same guard as kind 8: without a presenter, nothing is reloaded.
                if (activity.songListPresenter != null) {
                    activity.songListPresenter.loadSongs();
                }
                return;
            }
            // Kinds other than 3, 5, 6, 8, 9 and 29 (for example 4 or 7) do nothing.
            default:
        }
    }
}
