/*
 * Callable run off the main thread that answers a menu question by kind; only kind 4 is handled,
 * and every other kind returns false.
 */
package ui;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background read for a screen's menu; kind 4 answers whether the track page's backing track is
 * stored as a favourite (false when it was never stored).
 */
public final class MenuTask implements Callable<Boolean> {
    public final int kind;
    public final Object target;

    public MenuTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Boolean call() throws Exception {
        switch (kind) {
            case 4: {
                // For kind 4 the target must be the track page, or the cast throws.
                BackingTrack track = ((BackingTrackPageActivity) target).backingTrack;
                // Rows are matched on the trackID column; only the first match's isFavorite is
                // read, and a null or empty result counts as not favourite.
                List stored = BacktrackitApp.databaseHelper.getBackingTrackDao().queryForEq("trackID", track.trackID);
                return stored != null && !stored.isEmpty() && ((BackingTrack) stored.get(0)).isFavorite;
            }
            default:
                return false;
        }
    }
}
