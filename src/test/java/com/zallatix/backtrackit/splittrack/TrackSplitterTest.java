/*
 * Walks through the Track Splitter flows, with the remote flag and the audio permission set before
 * each test. The first test opens the splitter from the main screen's second page and checks the
 * song picker's size and format rules. It then returns a valid song as the picker's result, starts
 * the splitting service by hand and waits until the refused licence sends the screen back to its
 * selection panel. The second test stores a finished split in the database and opens it from the
 * Library's split list. It then checks that each stem button asks to save a file named after the
 * title and that stem.
 */
package com.zallatix.backtrackit.splittrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import analytics.ComponentAdapter;

import app.database.SplitTrackResultTask;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.TestWav;
import com.zallatix.backtrackit.activities.MainActivity;

import config.RemoteConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackSplitterTest {

    /**
     * Takes the next activity the given one started, fails unless it is the expected class, and
     * returns its intent so the caller can build that activity.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The remote flag on, and the device's audio readable, as the Music tools and Library entries need. */
    @Before
    public void splitterOn() throws Exception {
        ((RemoteConfig) ComponentAdapter.getInstance().delegate).configStore.config.defaults.put("track_splitter_enabled", "true");
        shadowOf(BacktrackitApp.instance).grantPermissions("android.permission.READ_MEDIA_AUDIO");
    }

    /**
     * Builds the main screen, turns the pager to the given page and idles, so that page's views
     * exist before they are looked up.
     */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aPickedSongIsCheckedThenItsRefusedSplitReturnsTheScreenToItsSelection() throws Exception {
        MainActivity main = mainOnTab(1);
        main.findViewById(R.id.trackSplitterView).performClick();
        SplitTrackActivity splitter = Robolectric.buildActivity(SplitTrackActivity.class, started(main, SplitTrackActivity.class)).setup().get();
        assertTrue(splitter.findViewById(R.id.btStartSeparation) instanceof AppCompatButton);
        // The start button opens the song picker, which is built from the intent the splitter
        // started.
        splitter.findViewById(R.id.btStartSeparation).performClick();
        SelectSongActivity select = Robolectric.buildActivity(SelectSongActivity.class, started(splitter, SelectSongActivity.class)).setup().get();

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File large = new File(dir, "large.wav");
        // One byte past 52428800 (50 × 1024 × 1024), so the size rule rejects it.
        new RandomAccessFile(large, "rw").setLength(52428801);
        File text = new File(dir, "notes.txt");
        // A small file whose .txt extension fails the format rule rather than the size rule.
        new RandomAccessFile(text, "rw").setLength(10);
        assertFalse(select.isValidSongFile(select, large.getPath()));
        // Idling lets the toast posted by the check show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The song file is too large. Cannot process it. It should be less than 50 MB.", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isValidSongFile(select, text.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The song file format is not supported. Please use mp3, wav or flac files.", ShadowToast.getTextOfLatestToast());
        File song = TestWav.write(new File(dir, "song.wav"), TestWav.tone(4000));
        assertTrue(select.isValidSongFile(select, song.getPath()));

        // Hands the splitter the chosen file as if the picker had returned it.
        splitter.onActivityResult(5968, Activity.RESULT_OK, new Intent().putExtra("filePath", song.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splitter.processingPanel.isShown());
        Intent request = shadowOf(splitter).getNextStartedService();
        assertEquals(AudioshakeSplitTrackService.class.getName(), request.getComponent().getClassName());
        // The service is built by hand from the request the splitter sent and given its start
        // command.
        Robolectric.buildService(AudioshakeSplitTrackService.class, request).create().startCommand(0, 1);
        assertTrue(AudioshakeSplitTrackService.isSplitting);

        // The player hands the decoded song to the splitting sink, whose separator refuses its
        // licence; once the song has played through, no stem was saved and the split fails.
        for (int i = 0; i < 600 && splitter.processingPanel.isShown(); i++) {
            // Real sleeps let the decoding threads run, while each 500 ms of clock lets their
            // posted results reach the main looper; the wait ends after 600 rounds.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // showedToast searches every toast shown, so it finds the earlier licence message even
        // though a later toast replaced it.
        assertTrue(ShadowToast.showedToast("AudioShake licence refused: the client id or licence key is not valid."));
        assertEquals("Track splitting failed: No files were saved successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(AudioshakeSplitTrackService.isSplitting);
        assertTrue(splitter.selectionPanel.isShown());
        assertEquals(View.GONE, splitter.processingPanel.getVisibility());
    }

    @Test
    public void aSavedSplitIsListedUnderTheLibraryAndOpensWithEachStemButtonSavingTheStemItNames() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A stored split with id 0, a title and four stem file URIs under the app's files
        // directory.
        SplitTrackResult saved = new SplitTrackResult(0, "Etude", "file://" + dir + "/v.wav", "file://" + dir + "/d.wav",
                "file://" + dir + "/o.wav", "file://" + dir + "/b.wav", null);
        // The database task returns true once the row is written.
        assertTrue((Boolean) new SplitTrackResultTask(BacktrackitApp.databaseHelper, saved, 1).call());

        MainActivity main = mainOnTab(2);
        main.pagerAdapter.getCachedFragment(2).getView().findViewById(R.id.splitTracks).performClick();
        SplitTracksListActivity list = Robolectric.buildActivity(SplitTracksListActivity.class, started(main, SplitTracksListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The rows load outside the main looper, so the test alternates real sleeps with two clock
        // seconds until a row appears, for at most 100 rounds.
        for (int i = 0; i < 100 && list.recyclerView.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(1, list.recyclerView.getChildCount());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("Etude", ((TextView) row.findViewById(R.id.download_title)).getText().toString());
        row.performClick();

        Intent open = started(list, SplitTrackActivity.class);
        SplitTrackActivity splitter = Robolectric.buildActivity(SplitTrackActivity.class, open).setup().get();
        assertTrue(splitter.playerPanel.isShown());
        assertEquals("Etude", splitter.titleView.getText().toString());
        // For each stem button, a click asks the system to create a document. The suggested name
        // must be the title, an underscore, the button text without "Save ", then .wav; a button
        // reading "Save Bass" would ask for "Etude_Bass.wav".
        for (int id : new int[] {R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour}) {
            TextView button = splitter.findViewById(id);
            assertTrue(button.isShown());
            button.performClick();
            String document = shadowOf(splitter).getNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TITLE);
            String stem = button.getText().toString().replace("Save ", "");
            assertEquals("Etude_" + stem + ".wav", document);
        }
    }
}
