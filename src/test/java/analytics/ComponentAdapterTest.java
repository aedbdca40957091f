package analytics;

import static org.junit.Assert.assertEquals;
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
    public void remoteFlagsKeepTheirDefaultsAndTheSplitterFlagShowsTheMusicToolsSplitter() throws Exception {
        PreferencesHolder.getInstance(BacktrackitApp.instance).preferences.edit().putBoolean("onboarding", false).commit();
        RemoteConfig flags = (RemoteConfig) ComponentAdapter.getInstance().delegate;
        assertEquals(1, flags.getLong("track_splitter_max_file_size"));
        assertEquals("", flags.getString("song_list_ad_click_url"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View splitter = main.get().findViewById(R.id.trackSplitterView);
        assertEquals(View.GONE, splitter.getVisibility());

        ExperimentConfigBuilder changed = ExperimentConfig.builder();
        changed.defaults = new JSONObject().put("track_splitter_enabled", "true");
        flags.configStore.setDefaults(changed.build());
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splitter.getVisibility());
    }
}
