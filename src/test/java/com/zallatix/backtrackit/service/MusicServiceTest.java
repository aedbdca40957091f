/*
 * Exercises playback from the songs list through MusicService to the player screen, the queue
 * screen and the notification. playFromTheSongsList writes two tone files and starts the first
 * from the songs list. It feeds the resulting command into a Robolectric service kept in the
 * service field, then builds the player screen. Each test then presses a control and calls
 * deliver, which hands the next command to that same service and runs the main clock until the
 * player is ready. Results are read from MusicService's static fields and the shared
 * BacktrackPlayer, so setup, press and deliver must come in that order.
 */
package com.zallatix.backtrackit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.test.platform.app.InstrumentationRegistry;

import com.shawnlin.numberpicker.NumberPicker;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.TestWav;
import com.zallatix.backtrackit.activities.QueueActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.SongFile;

import app.player.TaskDispatcher;
import app.ralrerix.KeyTempoPopup;
import app.player.audio.BacktrackPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A song from the device plays through MusicService's shared queue and shows on the player screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /** Five minutes of the tone: Robolectric's audio track plays a song as fast as it is written, so a short one could end while the player screen is first built. */
    private static File writeWav(String name) throws IOException {
        // 8000 × 300 frames make the 300000 ms that the loop test later reads back as the song's
        // full length.
        return TestWav.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), TestWav.tone(8000 * 300));
    }

    /**
     * Passes the activity's next started service command to the service, then advances the main
     * clock in 50 ms steps until the player's state is at least 3 (ready or ended). It stops after
     * 200 steps, which is ten clock seconds. The extra 400 ms lets the UI updates that follow
     * readiness land. Only the next queued command is taken, so each press needs its own call.
     */
    private static void deliver(ServiceController<MusicService> service, Activity from) {
        Intent command = shadowOf(from).getNextStartedService();
        service.withIntent(command).startCommand(0, 1);
        for (int i = 0; i < 200 && BacktrackPlayer.getInstance(from).player.getPlaybackState() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Set by playFromTheSongsList and used by every later deliver and pressNotification call, so a
     * test must run that setup first.
     */
    private ServiceController<MusicService> service;

    /** Plays the first of two device songs from the songs list and opens the player screen. */
    SongInfoActivity playFromTheSongsList() throws Exception {
        Uri art = Uri.parse("content://media/external/audio/albumart/1");
        SongFile first = new SongFile("First tone", "Tester", "Tones", writeWav("a.wav").getPath(), art, "1");
        SongFile second = new SongFile("Second tone", "Tester", "Tones", writeWav("b.wav").getPath(), art, "2");
        // At 960 bpm there are 16 beats a second, which the loop and tempo tests build their
        // expected numbers on.
        first.bpm = 960;
        List<SongFile> songs = Arrays.asList(first, second);

        // As on a device, only the manifest's screens start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SongsListActivity list = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        list.playSong(first, songs, true, "");
        // The queue payload handed on for the service is the same two-song list, in order.
        assertEquals(songs, TaskDispatcher.getInstance().payload);
        // The service is created here but not started; deliver gives it the command that the songs
        // list sent.
        service = Robolectric.buildService(MusicService.class).create();
        deliver(service, list);
        assertTrue(MusicService.isPlaying);
        assertTrue(BacktrackPlayer.getInstance(list).player.getPlayWhenReady());

        // Starting playback also started the player screen, which is built below from that intent.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SongInfoActivity.class.getName(), opened.getComponent().getClassName());
        SongInfoActivity player = Robolectric.buildActivity(SongInfoActivity.class, opened).setup().get();
        assertEquals("First tone", player.titleView4.getText().toString());
        return player;
    }

    @Test
    public void aDeviceSongPlaysPausesAndSkipsFromThePlayerScreen() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        // Pausing sends a command to the service; deliver runs it before the state is checked.
        player.playPauseButton2.performClick();
        deliver(service, player);
        assertFalse(MusicService.isPlaying);
        // A loop set while paused plays the loop, with the audio focus, as playing.
        player.loopButton.performClick();
        deliver(service, player);
        assertTrue(MusicService.isPlaying);

        // Next moves the shared queue to index 1, and the player screen's title follows.
        player.nextButton.performClick();
        deliver(service, player);
        assertEquals(1, MusicService.currentIndex);
        assertEquals("Second tone", player.titleView4.getText().toString());
    }

    @Test
    public void theLoopButtonLoopsTheFirstBarsAndLeavesTheLoop() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        Player exo = BacktrackPlayer.getInstance(player).player;
        // Before the loop is set, only the loop button shows; the switch and tooltip appear once
        // looping is on.
        assertTrue(player.loopButton.isShown());
        assertFalse(player.loopSwitch.isShown());
        player.loopButton.performClick();
        deliver(service, player);
        assertTrue(MusicService.loopEnabled);
        assertTrue(player.loopSwitch.isShown());
        assertTrue(player.tooltipText.isShown()); // Save loop
        assertEquals(Player.REPEAT_MODE_ONE, exo.getRepeatMode());
        // Four bars at 960 bpm last one second of the five-minute song.
        assertEquals(1000, exo.getDuration());
        // Looped by beats, the bounds stay in beats when the screen comes back.
        player.loopSwitch.setChecked(true);
        // A pause and resume cycle has the screen show its loop bounds again; the end reads 16,
        // which is four bars of four beats rather than a time.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        assertEquals("16", player.loopEndText.getText().toString());

        player.loopButton.performClick();
        deliver(service, player);
        assertFalse(MusicService.loopEnabled);
        assertEquals(Player.REPEAT_MODE_OFF, exo.getRepeatMode());
        assertFalse(player.loopSwitch.isShown());
        assertFalse(player.tooltipText.isShown());
        assertTrue(player.loopButton.isShown());
        // Leaving the loop brings back the full five-minute length of 300000 ms.
        assertEquals(300000, exo.getDuration());
    }

    @Test
    public void theTempoPickerChangesThePlayersSpeed() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        assertTrue(player.tempoValueView.isShown());
        player.tempoValueView.performClick();
        // The tempo value opens a KeyTempoPopup, read back as the application's latest popup
        // window.
        KeyTempoPopup popup = (KeyTempoPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker picker = popup.getPickerView();
        // The label ten steps above the current value is the bpm the player should move to.
        String bpm = picker.getDisplayedValues()[picker.getValue() + 10];
        // The listener is read from the picker's private field and called directly, standing in
        // for a user's scroll.
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
        listener.onValueChange(picker, picker.getValue(), picker.getValue() + 10);
        // 300 ms of clock lets the speed change reach the service and the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Speed is the chosen bpm over the song's 960; for example, a label of 1200 would give
        // 1.25.
        float speed = Float.parseFloat(bpm) / 960;
        assertEquals(speed, MusicService.speedParams.speed, 0.001f);
        assertEquals(speed, BacktrackPlayer.getInstance(player).player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void previousGoesBackASongAndTheProgressBarSeeks() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        player.nextButton.performClick();
        deliver(service, player);
        assertEquals(1, MusicService.currentIndex);

        // Within its first five seconds (however long the player took to prepare), previous goes back a song.
        Player exo = BacktrackPlayer.getInstance(player).player;
        // Seeking to 0 puts the second song inside its first five seconds, however much time
        // preparing took.
        exo.seekTo(0);
        player.previousButton.performClick();
        deliver(service, player);
        assertEquals(0, MusicService.currentIndex);
        assertEquals("First tone", player.titleView4.getText().toString());

        // The first song is prepared again on the player's own thread, whose delayed steps wait for
        // the one shared clock: wait until it is ready and the bar has its length, moving the clock
        // on a little at a time.
        for (int i = 0; i < 500 && (exo.getPlaybackState() != Player.STATE_READY || player.progressSeekBar.getMax() < 1500); i++) {
            // Real sleeps let the player's own thread run between clock steps. A bar whose max is
            // below 1500 would clamp the progress set below.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        player.progressSeekBar.setProgress(1500);
        // The test seeks through the bar's listener, read from its private field, by ending the
        // touch the way a finished drag would.
        SeekBar.OnSeekBarChangeListener seek = ReflectionHelpers.getField(player.progressSeekBar, "mOnSeekBarChangeListener");
        seek.onStopTrackingTouch(player.progressSeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // Allows 100 ms either way, since playback can move on after the seek.
        assertEquals(1500, exo.getCurrentPosition(), 100);
    }

    @Test
    public void theKeyPickerShiftsThePlayersPitch() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        assertTrue(player.keyValueView.isShown());
        player.keyValueView.performClick();
        KeyTempoPopup popup = (KeyTempoPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker picker = popup.getPickerView();
        // The picker starts at 5, which the test treats as no shift.
        assertEquals(5, picker.getValue());
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
        // Moving from 5 to 7 is two semitones up: 2^(2/12) ≈ 1.122, which is the pitch checked
        // below.
        listener.onValueChange(picker, 5, 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(7, MusicService.pitchParams.index);
        assertEquals(1.122f, BacktrackPlayer.getInstance(player).player.getPlaybackParameters().pitch, 0.001f);
    }

    @Test
    public void theVocalsButtonTurnsTheVocalRemoverOnAndOff() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        BacktrackPlayer backtrack = BacktrackPlayer.getInstance(player);
        assertTrue(player.vocalsButton.isShown());
        // The first press explains, once, and (by the remote flag's default) offers the Track Splitter.
        player.vocalsButton.performClick();
        Dialog explained = ShadowDialog.getLatestDialog();
        assertEquals("Try Track Splitter", ((TextView) explained.findViewById(R.id.bt_try_it)).getText().toString());
        // Dismissing the explanation leaves the remover off; only the second press turns it on.
        explained.dismiss();
        assertFalse(BacktrackPlayer.vocalRemoverEnabled);
        player.vocalsButton.performClick();
        assertTrue(BacktrackPlayer.vocalRemoverEnabled);
        // Each press changes the static flag and the audio chain's remover together.
        assertTrue(backtrack.audioChain.vocalRemover.vocalRemovalEnabled);

        player.vocalsButton.performClick();
        assertFalse(BacktrackPlayer.vocalRemoverEnabled);
        assertFalse(backtrack.audioChain.vocalRemover.vocalRemovalEnabled);
    }

    @Test
    public void theQueueScreenListsTheQueueAndJumpsToAPickedSong() throws Exception {
        SongInfoActivity player = playFromTheSongsList();
        // The queue label opens QueueActivity, which is built from the intent the player screen
        // started.
        player.findViewById(R.id.tv_label_queue).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(QueueActivity.class.getName(), opened.getComponent().getClassName());
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class, opened).setup().get();
        ListView list = queue.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The row count and the subtitle's count both come from the two-song queue.
        assertEquals("2 tracks", queue.getSupportActionBar().getSubtitle().toString());

        // A row made by the adapter is clicked directly. Picking a song closes the queue screen
        // and sends the jump to the service, which deliver then runs.
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(queue.isFinishing());
        deliver(service, queue);
        assertEquals(1, MusicService.currentIndex);
    }

    /** Sends the given action (0 previous, 1 play/pause, 2 next) of the service's latest notification. */
    private void pressNotification(int action) throws Exception {
        // Reads the notification the service posted and sends the chosen action's saved intent
        // straight to the same service.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(1080);
        service.withIntent(shadowOf(shown.actions[action].actionIntent).getSavedIntent()).startCommand(0, 1);
        // 800 ms of clock lets the transport call and the player change it causes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** Robolectric's session controller reaches no session; this one hands the transport controls to the session's callback. */
    @Implements(MediaController.TransportControls.class)
    public static class ShadowSessionControls {
        /**
         * Shared by every instance, so the test must set it before any control is pressed;
         * otherwise a call here has no callback to reach.
         */
        static MediaSession.Callback session;
        @Implementation protected void play() { session.onPlay(); }
        @Implementation protected void pause() { session.onPause(); }
        @Implementation protected void skipToNext() { session.onSkipToNext(); }
        @Implementation protected void skipToPrevious() { session.onSkipToPrevious(); }
    }

    @Test
    @Config(shadows = ShadowSessionControls.class)
    public void theNotificationsActionsPauseResumeAndSkip() throws Exception {
        playFromTheSongsList();
        // The framework session inside the service's media session holds an object whose own
        // mCallback field is the service's MediaSession.Callback; both fields are read by
        // reflection.
        Object handler = ReflectionHelpers.getField(service.get().mediaSession.getMediaSession(), "mCallback");
        ShadowSessionControls.session = ReflectionHelpers.getField(handler, "mCallback");
        // Action 1 toggles: the first press pauses and the second resumes.
        pressNotification(1);
        assertFalse(MusicService.isPlaying);
        pressNotification(1);
        assertTrue(MusicService.isPlaying);
        pressNotification(2);
        assertEquals(1, MusicService.currentIndex);
        // Near a song's start previous steps back a song (further in, it restarts the song).
        BacktrackPlayer.getInstance(service.get()).seek(0);
        pressNotification(0);
        assertEquals(0, MusicService.currentIndex);
    }
}
