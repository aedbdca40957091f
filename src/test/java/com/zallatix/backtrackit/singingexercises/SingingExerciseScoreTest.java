package com.zallatix.backtrackit.singingexercises;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.prefs.PreferencesHolder;
import app.progress.Note;
import app.progress.TapScoreRunnable;

/** Sung pitches (sine tones through the pitch detector) fill the bars and are rated. */
@RunWith(RobolectricTestRunner.class)
public class SingingExerciseScoreTest {

    private static float sung(float frequency) {
        short[] samples = new short[2048];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * frequency * i / 22050));
        }
        return SingingExerciseActivity.detectPitch(samples, samples.length, 22050);
    }

    @Test
    public void inTunePitchesFillTheBarsAndMissesInsideTheRangeCount() {
        SharedPreferences prefs = PreferencesHolder.getInstance(RuntimeEnvironment.getApplication()).preferences;
        prefs.edit().putInt("lowestnote", Arrays.asList(Note.ALL_NOTES).indexOf(Note.C3)).putInt("awardcount", 97).commit();
        SingingExerciseActivity screen = Robolectric.buildActivity(SingingExerciseActivity.class).setup().get();
        screen.currentNotes = new Note[]{Note.C3, Note.E3, Note.G3};
        screen.exerciseStopped = false;

        new TapScoreRunnable(screen, sung(400f), 0).run();
        new TapScoreRunnable(screen, sung(900f), 0).run();
        assertEquals(1, screen.noteIndex);

        for (Note note : screen.currentNotes) {
            for (int step = 0; step < SingingExerciseActivity.BAR_STEPS; step++) {
                new TapScoreRunnable(screen, sung(note.frequency), 0).run();
            }
        }
        assertEquals(3, screen.currentIndex);
        assertEquals(5f, screen.ratingBar.getRating(), 0f);
        assertEquals(2, prefs.getInt("awardcount", -1));
        assertEquals(1, prefs.getInt("trophycount", -1));
        assertEquals("1", screen.lowestNoteText.getText().toString());
    }
}
