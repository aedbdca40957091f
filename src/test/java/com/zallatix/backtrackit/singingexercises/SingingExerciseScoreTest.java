/*
 * Exercises the singing screen with Robolectric's media player and microphone shadows: the
 * exercise's note samples play one after another, then sine tones stand in for the singer. The
 * first test feeds tones through a fake microphone until every bar fills, then checks the rating,
 * the trophy text and the award points, and replays an exercise after Stop. The second test calls
 * the scoring runnable directly with detected pitches, then checks the bars, the rating and the
 * award and trophy counts saved in preferences. Readings only score while exerciseStopped is
 * false.
 */
package com.zallatix.backtrackit.singingexercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.prefs.PreferencesHolder;
import app.progress.Note;
import app.progress.TapScoreRunnable;

/** An exercise plays its notes, then sung pitches (sine tones through the pitch detector) fill the bars and are rated. */
@RunWith(RobolectricTestRunner.class)
public class SingingExerciseScoreTest {

    /**
     * Builds a 2048-sample sine at a 22050 Hz sample rate with amplitude 8000; at 440 Hz that
     * holds about 40.9 cycles.
     */
    private static short[] tone(float frequency) {
        short[] samples = new short[2048];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * frequency * i / 22050));
        }
        return samples;
    }

    /**
     * Runs the screen's own detector on a clean tone, so scoring receives the pitch the app itself
     * would detect rather than the exact frequency.
     */
    private static float sung(float frequency) {
        return SingingExerciseActivity.detectPitch(tone(frequency), 2048, 22050);
    }

    /**
     * Builds an android.resource URI from the note's resource id, so the media info registered
     * under it matches a player given that resource.
     */
    private static DataSource sample(SingingExerciseActivity screen, Note note) {
        return DataSource.toDataSource(screen, Uri.parse("android.resource://" + screen.getPackageName() + "/" + note.resourceId));
    }

    @Test
    public void startPlaysTheNotesInOrderThenScoresTheMicrophone() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        BlockingQueue<short[]> microphone = new LinkedBlockingQueue<>();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Waits 10 ms for the next tone and reports 0 samples when none came, so the
                    // reading thread keeps polling instead of blocking.
                    short[] sound = microphone.poll(10, TimeUnit.MILLISECONDS);
                    if (sound == null) return 0;
                    System.arraycopy(sound, 0, buffer, offset, Math.min(size, sound.length));
                    return Math.min(size, sound.length);
                } catch (InterruptedException e) {
                    return 0;
                }
            }
        });
        SingingExerciseActivity screen = Robolectric.buildActivity(SingingExerciseActivity.class).setup().get();
        for (Note note : Note.ALL_NOTES) {
            // Each sample gets 500 ms of duration and no preparation delay, so the shadow players
            // prepare at once and each one completes after 500 ms of clock.
            ShadowMediaPlayer.addMediaInfo(sample(screen, note), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        screen.startButton.performClick();
        main.idle();
        MediaPlayer[] players = screen.exerciseController.players;
        for (int i = 0; i < players.length; i++) {
            assertTrue(screen.exerciseStopped); // not scored while the notes play
            // Player i holds note i of the exercise, which shows the notes were queued in order.
            assertEquals(sample(screen, screen.currentNotes[i]), shadowOf(players[i]).getDataSource());
            if (i > 0) players[i].start(); // the platform's setNextMediaPlayer hand-over
            assertTrue(players[i].isPlaying());
            // 500 ms of clock completes the current sample and hands over to the next one.
            main.idleFor(Duration.ofMillis(500));
        }
        assertFalse(screen.exerciseStopped);

        // Tapping a bar plays its note as a hint; once it has played, singing is scored again.
        screen.progressBars[1].performClick();
        assertTrue(screen.exerciseStopped);
        // Robolectric's sound pool never reports loading on its own, so the hint's sample is
        // marked loaded here; the hint then plays within the 2 s of clock.
        shadowOf(screen.exerciseController.soundPool).notifyResourceLoaded(screen.currentNotes[1].resourceId, true);
        main.idleFor(Duration.ofSeconds(2));
        assertFalse(screen.exerciseStopped);
        assertEquals(0f, screen.progressBars[1].getProgress(), 0f);

        // The loop is bounded by sixty seconds of real time, because the microphone reading runs
        // on its own thread in real time.
        long deadline = System.currentTimeMillis() + 60000;
        while (screen.ratingBar.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            // Each round feeds one tone of the note currently being scored, and currentIndex moves
            // on as bars fill.
            microphone.put(tone(screen.currentNotes[screen.currentIndex].frequency));
            while (main.isIdle() && System.currentTimeMillis() < deadline) Thread.sleep(1); // the reading's post
            main.idle();
        }
        assertEquals(View.VISIBLE, screen.ratingBar.getVisibility()); // the score, once every bar is full
        assertEquals(5f, screen.ratingBar.getRating(), 0f);
        assertEquals("Well done, that was perfect!", screen.trophyCountText.getText().toString());
        assertEquals(5, screen.awardCount);
        // Robolectric's window never turns visible, which would show the view's animation: do it here.
        screen.celebrationAnimation.getDrawable().setVisible(true, false);
        main.idleFor(Duration.ofSeconds(2)); // the celebration plays to its end, then the points show
        assertEquals("5", screen.awardCountText.getText().toString());

        // Start after Stop plays an exercise again, and in-tune singing fills its first bar.
        screen.stopButton.performClick();
        main.idle();
        screen.startButton.performClick();
        main.idle();
        players = screen.exerciseController.players;
        for (int i = 0; i < players.length; i++) {
            if (i > 0) players[i].start();
            assertTrue(players[i].isPlaying());
            main.idleFor(Duration.ofMillis(500));
        }
        // The second run is scored by calling the runnable directly, with the detected pitch of
        // note 0 for bar 0.
        new TapScoreRunnable(screen, sung(screen.currentNotes[0].frequency), 0).run();
        assertTrue(screen.progressBars[0].getProgress() > 0);
        screen.stopButton.performClick();
    }

    @Test
    public void inTunePitchesFillTheBarsAndMissesInsideTheRangeCount() {
        SharedPreferences prefs = PreferencesHolder.getInstance(RuntimeEnvironment.getApplication()).preferences;
        // The lowest note is stored as an index into Note.ALL_NOTES, and the awards start at 97 so
        // that crossing 100 can be checked below.
        prefs.edit().putInt("lowestnote", Arrays.asList(Note.ALL_NOTES).indexOf(Note.C3)).putInt("awardcount", 97).commit();
        SingingExerciseActivity screen = Robolectric.buildActivity(SingingExerciseActivity.class).setup().get();
        screen.currentNotes = new Note[]{Note.C3, Note.E3, Note.G3};
        // Setting the notes and clearing exerciseStopped by hand lets scoring run without playing
        // the exercise first.
        screen.exerciseStopped = false;

        // Two pitches away from the first note, 400 and 900 Hz, are scored while bar 0 is current,
        // and the screen's noteIndex is expected to be 1 after them.
        new TapScoreRunnable(screen, sung(400f), 0).run();
        new TapScoreRunnable(screen, sung(900f), 0).run();
        assertEquals(1, screen.noteIndex);

        for (Note note : screen.currentNotes) {
            // BAR_STEPS in-tune readings fill one bar and move on, so three rounds leave
            // currentIndex at 3, past the last note.
            for (int step = 0; step < SingingExerciseActivity.BAR_STEPS; step++) {
                new TapScoreRunnable(screen, sung(note.frequency), 0).run();
            }
        }
        assertEquals(3, screen.currentIndex);
        assertEquals(5f, screen.ratingBar.getRating(), 0f);
        // The stored 97 plus this exercise's 5 makes 102, and the preferences hold 2 awards and 1
        // trophy, so a hundred points became one trophy.
        assertEquals(2, prefs.getInt("awardcount", -1));
        assertEquals(1, prefs.getInt("trophycount", -1));
        assertEquals("1", screen.lowestNoteText.getText().toString());
    }
}
