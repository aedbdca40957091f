/*
 * Saves loops both straight into the database and through the player's save-loop dialog. It then
 * checks that LoopsListActivity lists them, replays one through a PLAYLOOP service intent with its
 * bounds, and deletes one through its dialog. The IO scheduler runs in place, so the list loads
 * during setup. Static MusicService and TaskDispatcher fields set in the second test give the
 * player a queued song with a loop turned on.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.database.DatabaseHelper;
import app.database.SaveLoopTask;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoopsListActivityTest {

    @Before
    public void runBackgroundWorkInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Every loop gets bounds 4 to 12 and is saved by calling the SaveLoopTask on this thread,
     * which must return true.
     */
    private static Loop loop(String name, SongFile song, int songId, boolean isBackingTrack) {
        Loop loop = new Loop();
        loop.name = name;
        loop.songFile = song;
        loop.songId = songId;
        loop.isBackingTrack = isBackingTrack;
        loop.start = 4;
        loop.end = 12;
        assertTrue((Boolean) new SaveLoopTask(BacktrackitApp.databaseHelper, loop).call());
        return loop;
    }

    @Test
    public void savedLoopsAreListedWithTheirSongsReplayedAndDeleted() throws Exception {
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        SongFile song = new SongFile();
        song.title = "Etude";
        // create() sets the song's ID, used next as the loop's songId.
        helper.getSongFileDao().create(song);
        loop("Run", song, song.getId(), false);
        BackingTrack track = new BackingTrack();
        track.trackID = "9";
        track.title = "Jazz in Bb";
        // A BackingTrack is accepted as the loop's songFile; its songId is the track ID 9 and
        // isBackingTrack marks it.
        loop("Solo", track, 9, true);

        LoopsListActivity activity = Robolectric.buildActivity(LoopsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Object item : activity.loopAdapter.items) shown.add(((Loop) item).songFile.title);
        // The backing-track loop is listed first although it was saved second.
        assertEquals(Arrays.asList("Jazz in Bb", "Etude"), shown);

        Loop run = (Loop) activity.loopAdapter.items.get(1);
        // onLoopDeleted starts replay: a PLAYLOOP service intent carrying the loop's end of 12.
        activity.onLoopDeleted(run);
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals("com.zallatix.backtrackit.event.PLAYLOOP", play.getAction());
        assertEquals(12, play.getIntExtra("end", 0));

        // onLoopClicked opens the dialog tagged "dialog"; its editNameAction removes the loop from
        // the database and from the list.
        activity.onLoopClicked(run);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(R.id.editNameAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, helper.getLoopDao().queryForAll().size());
        assertEquals(1, activity.loopAdapter.getItemCount());
    }

    @Test
    public void aLoopSavedFromThePlayerIsReplayedFromTheLoopsList() throws Exception {
        // A temporary file gives the song a real path on disk.
        SongFile song = new SongFile("Etude", "Tester", "Tones", java.io.File.createTempFile("etude", ".mp3").getPath(),
                android.net.Uri.parse("content://media/external/audio/albumart/1"), "1");
        BacktrackitApp.databaseHelper.getSongFileDao().create(song);
        // Queue holds this song at index 0, with a loop from beat 8 to beat 16 turned on.
        app.player.TaskDispatcher.getInstance().replaceSongs("", Arrays.asList(song));
        com.zallatix.backtrackit.service.MusicService.currentIndex = 0;
        com.zallatix.backtrackit.service.MusicService.loopStartBeat = 8;
        com.zallatix.backtrackit.service.MusicService.loopEndBeat = 16;
        com.zallatix.backtrackit.service.MusicService.loopEnabled = true;

        SongInfoActivity player = Robolectric.buildActivity(SongInfoActivity.class).setup().get();
        assertTrue(player.tooltipText.isShown()); // Save loop, shown while a loop is on
        // The save-loop tooltip opens a dialog whose create_new_list button saves the loop under
        // the song title plus " Loop".
        player.tooltipText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.secondaryDialog.findViewById(R.id.create_new_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoopsListActivity activity = Robolectric.buildActivity(LoopsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.loopAdapter.getItemCount());
        Loop saved = (Loop) activity.loopAdapter.items.get(0);
        assertEquals("Etude Loop", saved.name);
        activity.onLoopDeleted(saved);
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals("com.zallatix.backtrackit.event.PLAYLOOP", play.getAction());
        // Replay carries the beats saved from the player, 8 and 16.
        assertEquals(8, play.getIntExtra("start", 0));
        assertEquals(16, play.getIntExtra("end", 0));
    }
}
