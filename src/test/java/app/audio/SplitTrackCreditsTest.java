/*
 * Robolectric test that builds the split-track service, stores one split credit, and drives a
 * SplitTrackCallback with a failed result and then two successful ones.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.prefs.PreferencesHolder;

import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each saved split uses one of the splitter's credits, never going below none. */
@RunWith(RobolectricTestRunner.class)
public class SplitTrackCreditsTest {

    @Test
    public void aSavedSplitUsesACredit() {
        AudioshakeSplitTrackService service = Robolectric.buildService(AudioshakeSplitTrackService.class).get();
        PreferencesHolder holder = PreferencesHolder.getInstance(service);
        SharedPreferences prefs = (SharedPreferences) holder.preferences;
        // apply updates the in-memory preferences at once, so the reads below see a count of 1.
        prefs.edit().putInt("tracksplittercount", 1).apply();
        SplitTrackCallback saved = new SplitTrackCallback(service, 1);

        // A false result keeps the count at 1 and leaves the saved-splits flag unset.
        saved.invoke(false);
        assertEquals(1, holder.getSplitCount());
        assertFalse(prefs.getBoolean("hassavedsplittracks", false));
        // The first success uses the last credit and sets the flag; a second success at zero keeps
        // the count at 0 instead of going negative.
        saved.invoke(true);
        assertEquals(0, holder.getSplitCount());
        assertTrue(prefs.getBoolean("hassavedsplittracks", false));
        saved.invoke(true);
        assertEquals(0, holder.getSplitCount());
    }
}
