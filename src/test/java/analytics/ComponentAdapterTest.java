/*
 * Robolectric test that first reads remote-config defaults through ComponentAdapter's delegate. It
 * then checks that the splitter views show on the main activity's second and third tabs. Last, it
 * replaces the defaults with the splitter turned off and expects both views to be GONE after a
 * pause and resume.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;

import app.prefs.PreferencesHolder;
import config.RemoteConfig;
import experiment.ExperimentConfig;
import experiment.ExperimentConfigBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComponentAdapterTest {

    @Test
    public void remoteFlagsKeepTheirDefaultsAndTheSplitterFlagShowsTheSplitterInToolsAndLibrary() throws Exception {
        // commit rather than apply, so the onboarding flag is stored before the activity is built.
        PreferencesHolder.getInstance(BacktrackitApp.instance).preferences.edit().putBoolean("onboarding", false).commit();
        // The delegate is cast to RemoteConfig; the test depends on that concrete type, and on
        // this same object's configStore later on.
        RemoteConfig flags = (RemoteConfig) ComponentAdapter.getInstance().delegate;
        // These defaults are read before any activity exists.
        assertEquals(1, flags.getLong("track_splitter_max_file_size"));
        assertEquals("", flags.getString("song_list_ad_click_url"));
        assertTrue(flags.getBoolean("force_premium_after_trial"));
        assertTrue(flags.getBoolean("track_splitter_no_vocals_dialog"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Every tab switch is followed by idling the main looper, so posted layout and visibility
        // work runs before the view is checked.
        main.get().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View splitter = main.get().findViewById(R.id.trackSplitterView);
        assertTrue(splitter.isShown());
        main.get().viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View splitTracks = main.get().findViewById(R.id.splitTracks);
        assertTrue(splitTracks.isShown());

        ExperimentConfigBuilder changed = ExperimentConfig.builder();
        // The new default is the string "false", which the test expects to be read as a disabled
        // flag.
        changed.defaults = new JSONObject().put("track_splitter_enabled", "false");
        flags.configStore.setDefaults(changed.build());
        // The test depends on the pause and resume cycle to apply the changed defaults to views it
        // fetched earlier.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splitTracks.getVisibility());
        // The splitter tab is selected again so its view is checked after the resume.
        main.get().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splitter.getVisibility());
    }
}
