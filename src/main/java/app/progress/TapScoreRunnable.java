/*
 * Applies one detected pitch to the UI of the activity given at construction. In mode 0 it scores
 * the pitch against the SingingExerciseActivity's current target note. An in-tune reading fills
 * that note's progress bar by one step, and a full bar moves on to the next note. Finishing the
 * last note rates the attempt in stars, updates and stores the award and trophy counts, and plays
 * the celebration. Any other mode treats the target as a ScaleActivity and hides its floating
 * panel.
 */
package app.progress;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferencesHolder;
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.zallatix.backtrackit.activities.ScaleActivity;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

public final class TapScoreRunnable implements Runnable {
    public final float pitch;
    public final AppCompatActivity target;
    public final int mode;

    public TapScoreRunnable(AppCompatActivity activity, float pitch, int mode) {
        this.mode = mode;
        this.target = activity;
        this.pitch = pitch;
    }

    @Override
    public void run() {
        int stars;
        switch (mode) {
            case 0: {
                SingingExerciseActivity singingActivity = (SingingExerciseActivity) target;
                int index = singingActivity.currentIndex;
                // An index out of range ends the run without touching any view, for example after
                // the last note has moved currentIndex to the array length.
                if (index < 0 || index >= singingActivity.progressBarViews.length || index >= singingActivity.currentNotes.length) {
                    return;
                }
                // While the exercise is stopped, while the next one is pending, or for a pitch of
                // exactly -1.0, only the current note's bar view is hidden and nothing is scored.
                if (singingActivity.exerciseStopped || singingActivity.nextExercisePending || pitch == -1.0f) {
                    singingActivity.progressBarViews[index].setVisibility(View.GONE);
                    return;
                }
                // Tolerance example: for target A3 at 441 Hz, a pitch of 444 gives a difference of
                // 3. That fails the under-3 test but passes pitch over 400 with a difference under
                // 6, so it scores. A pitch of 450 gives 9 and is a miss.
                float difference = Math.abs(pitch - singingActivity.currentNotes[index].frequency);
                // Pitches below C1 or above C6, the first and last table entries, only show the
                // current bar; they neither score nor count as misses.
                if (pitch < Note.ALL_NOTES[0].frequency) {
                    singingActivity.showCurrentBar(pitch);
                    return;
                } else if (pitch > Note.ALL_NOTES[60].frequency) {
                    singingActivity.showCurrentBar(pitch);
                    return;
                } else if (difference < 3 || (pitch > 200 && difference < 4) || ((pitch > 300 && difference < 5) || ((pitch > 400 && difference < 6) || ((pitch > 500 && difference < 6) || ((pitch > 600 && difference < 8) || ((pitch > 700 && difference < 10) || ((pitch > 800 && difference < 18)))))))) {
                    // in tune: the allowed deviation grows with higher pitches
                    singingActivity.progressBarViews[singingActivity.currentIndex].setVisibility(View.GONE);
                    TextRoundCornerProgressBar progressBar = singingActivity.progressBars[singingActivity.currentIndex];
                    // Each in-tune reading adds one step; the note counts as done only when
                    // progress reaches the bar's max exactly.
                    progressBar.setProgress(progressBar.getProgress() + 1.0f);
                    if (singingActivity.progressBars[singingActivity.currentIndex].getProgress() == singingActivity.progressBars[singingActivity.currentIndex].getMax()) {
                        singingActivity.currentIndex = singingActivity.currentIndex + 1;
                        if (singingActivity.currentIndex == singingActivity.currentNotes.length) { // finished exercise, so rate it
                            String text = "Well done, that was perfect!";
                            // The rating uses noteIndex, the miss count. Under 10 misses gives 5
                            // stars, and so do a 3-note exercise under 20 misses and a 4-note one
                            // under 40. Otherwise under 30 misses gives 4 stars and more gives 3:
                            // 25 misses on 3 notes give 4, and 45 on 4 notes give 3.
                            if (singingActivity.noteIndex >= 10) {
                                if ((singingActivity.noteIndex >= 20 || singingActivity.currentNotes.length != 3) && (singingActivity.noteIndex >= 40 || singingActivity.currentNotes.length != 4)) {
                                    if (singingActivity.noteIndex < 30) {
                                        stars = 4;
                                        text = "Nailed it, keep it up!";
                                    } else {
                                        stars = 3;
                                        text = "That was good but you could do better!";
                                    }
                                } else {
                                    stars = 5;
                                }
                            } else {
                                stars = 5;
                            }
                            singingActivity.ratingBar.setRating(stars);
                            singingActivity.awardCount = singingActivity.awardCount + stars;
                            boolean awardVisible = false;
                            if (singingActivity.awardCount >= 100) { // increase trophies
                                singingActivity.trophyCount = singingActivity.trophyCount + 1;
                                // Example: 98 awards plus 5 stars makes 103, so one trophy is
                                // added and 3 awards carry over.
                                singingActivity.awardCount = singingActivity.awardCount % 100;
                                singingActivity.lowestNoteText.setText(String.valueOf(singingActivity.trophyCount));
                                awardVisible = true;
                            }
                            ((SharedPreferences) PreferencesHolder.getInstance(singingActivity).preferences).edit().putInt("awardcount", singingActivity.awardCount).apply();
                            ((SharedPreferences) PreferencesHolder.getInstance(singingActivity).preferences).edit().putInt("trophycount", singingActivity.trophyCount).apply();
                            singingActivity.awardAnimation.setVisibility(awardVisible ? View.VISIBLE : View.GONE);
                            singingActivity.trophyCountText.setText(text);
                            singingActivity.celebrationAnimation.setVisibility(View.VISIBLE);
                            singingActivity.trophyCountText.setVisibility(View.VISIBLE);
                            // Alpha is reset to 0 first, so each finish fades the text and stars
                            // in over 800 ms even if they were already showing.
                            singingActivity.trophyCountText.setAlpha(0f);
                            singingActivity.trophyCountText.animate().alpha(1f).setDuration(800).setListener(null);
                            singingActivity.ratingBar.setVisibility(View.VISIBLE);
                            singingActivity.ratingBar.setAlpha(0f);
                            singingActivity.ratingBar.animate().alpha(1f).setDuration(800).setListener(null);
                            singingActivity.celebrationAnimation.playAnimation();
                            if (awardVisible) {
                                singingActivity.awardAnimation.playAnimation();
                            }
                            // Both the next exercise start and SingingExerciseRunnable mode 0 wait
                            // 800 ms, the same length as the fade.
                            singingActivity.startDelayed(800);
                            Handler tooltipHandler = singingActivity.tooltipHandler;
                            tooltipHandler.removeCallbacksAndMessages(null);
                            tooltipHandler.postDelayed(new SingingExerciseRunnable(singingActivity, 0), 800);
                            singingActivity.completedCount = singingActivity.completedCount + 1;
                        }
                    }
                } else {
                    // An off-target pitch counts as a miss only inside the singer's range.
                    if (pitch > singingActivity.lowestNote.frequency && pitch < singingActivity.highestNote.frequency) {
                        // noteIndex counts these misses for the rating above. A pitch exactly
                        // equal to either range bound is not counted, because both tests are
                        // strict.
                        singingActivity.noteIndex = singingActivity.noteIndex + 1;
                    }
                    singingActivity.showCurrentBar(pitch);
                }
                return;
            }
            default: {
                // In this mode pitch is used as the panel's vertical translation, and
                // fretboardReady is cleared even when the panel is null.
                ScaleActivity scaleActivity = (ScaleActivity) target;
                View panel = scaleActivity.floatingPanel;
                if (panel != null) {
                    panel.setVisibility(View.GONE);
                    panel.setTranslationY(pitch);
                }
                scaleActivity.fretboardReady = false;
                return;
            }
        }
    }
}
