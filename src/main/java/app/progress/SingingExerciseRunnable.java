/*
 * Runs one of two delayed steps for the singing exercise screen, chosen by an action code. Code 0
 * clears the pending flag and generates the next exercise. Any other code re-enables exercise
 * input and, the first time only, shows a prompt to sing and turns the tooltip off permanently.
 */
package app.progress;

import android.content.SharedPreferences;

import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.util.FileNameHelper;
import app.prefs.PreferencesHolder;
import app.billing.MusicUtils2;

public final class SingingExerciseRunnable implements Runnable {
    public final int action;
    public final SingingExerciseActivity activity;

    public SingingExerciseRunnable(SingingExerciseActivity singingExerciseActivity, int action) {
        this.action = action;
        this.activity = singingExerciseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                SingingExerciseActivity singingExerciseActivity = this.activity;
                // The pending flag is cleared before generateExercise runs, so that call sees no
                // exercise still queued.
                singingExerciseActivity.nextExercisePending = false;
                singingExerciseActivity.generateExercise();
                return;
            default:
                SingingExerciseActivity singingActivity = this.activity;
                // Clearing exerciseStopped lets ViewClickListener accept the next progress-bar
                // tap.
                singingActivity.exerciseStopped = false;
                if (singingActivity.tooltipEnabled) {
                    // "singtooltip" is saved as false and the field is cleared together, so the
                    // prompt shows once and does not return after a restart.
                    FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(singingActivity).preferences, "singtooltip", false);
                    singingActivity.tooltipEnabled = false;
                    MusicUtils2.showToast(singingActivity, 0, "Now it's your turn to sing!");
                    return;
                }
                return;
        }
    }
}
