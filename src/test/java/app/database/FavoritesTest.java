/*
 * Robolectric test that saves a favourite backing track, finds it through BackingTrackQueryTask
 * kind 0 and DatabaseHelper.isFavorite, and then clears it with SaveFavoriteTask.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.BackingTrack;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void runBackgroundWorkInPlace() {
        // Swaps the IO scheduler for trampoline so that work scheduled on Schedulers.io() runs on
        // the calling thread and has finished before the next line.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds an unsaved track; the later lookups pass a new object with only an ID, so they rely
     * on matching by trackID.
     */
    private static BackingTrack track(String id, String title) {
        BackingTrack track = new BackingTrack();
        track.trackID = id;
        track.title = title;
        return track;
    }

    @Test
    public void aFavouriteTrackIsFoundAgainUntilItIsUnfavourited() {
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        BackingTrack favorite = track("7", "Funk in E");
        favorite.isFavorite = true;
        helper.saveTrackInBackground(favorite);
        List found = (List) new BackingTrackQueryTask(0).call();
        assertEquals(1, found.size());
        assertEquals("Funk in E", ((BackingTrack) found.get(0)).title);
        // A fresh object carrying only trackID 7 is enough for isFavorite to find the stored row.
        assertTrue(helper.isFavorite(track("7", null)));

        // Kind 1 must clear the favourite: afterwards the query comes back empty and isFavorite
        // returns false.
        new SaveFavoriteTask(helper, track("7", null), 1).call();
        assertTrue(((List) new BackingTrackQueryTask(0).call()).isEmpty());
        assertFalse(helper.isFavorite(track("7", null)));
    }
}
