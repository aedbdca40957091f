/*
 * Checks that the metronome, singing-exercise and ear-training cards of the tools tab each start
 * their own activity. Each started activity is built from its intent. The metronome's toggle reads
 * Start, and answering an ear-training question correctly scores it. Every note sample is first
 * registered with Robolectric's media player, so those screens can prepare their sounds.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.MetronomeActivity;
import com.zallatix.backtrackit.activities.eartraining.EarTrainingActivity;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.progress.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The Music Tools tab opens the metronome, the singing exercises and ear training. */
@RunWith(RobolectricTestRunner.class)
public class MusicToolsTabTest {

    /**
     * Clicks the card, asserts the intent it started targets the expected class, and builds that
     * activity from the intent so its extras arrive.
     */
    private static <T extends Activity> T open(MainActivity main, View card, Class<T> screen) {
        card.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void toolCardsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's shadow media player fails on data sources it hasn't been told about. Each
        // note's raw-resource URI is registered with a 500 ms duration and no preparation delay.
        for (Note note : Note.ALL_NOTES) { // the note samples, as Robolectric's media player knows them
            Uri sample = Uri.parse("android.resource://" + main.getPackageName() + "/" + note.resourceId);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, sample), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MusicToolsFragment tools = null;
        // Finds the tab by scanning the fragment manager's fragments instead of asking the pager
        // adapter; tools stays null if the tab wasn't created.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MusicToolsFragment) tools = (MusicToolsFragment) fragment;
        }
        View root = tools.getView();

        MetronomeActivity metronome = open(main, tools.metronomeView, MetronomeActivity.class);
        assertEquals("Start", metronome.toggleButton.getText().toString());
        open(main, root.findViewById(R.id.singingExerciseView), SingingExerciseActivity.class);
        EarTrainingActivity ear = open(main, root.findViewById(R.id.earTrainingView), EarTrainingActivity.class);
        // The view tagged with the current interval is the right answer, so clicking it scores one
        // out of one.
        ear.getWindow().getDecorView().findViewWithTag(ear.interval).performClick();
        assertEquals("Score: 1 / 1", ear.scoreText.getText().toString());
    }
}
