/*
 * Routes a click to one of five actions on the SingingExerciseActivity, chosen by the mode fixed
 * at construction. Mode 0 stops the exercise and 1 restarts it at once. Mode 2 restarts, generates
 * a new exercise and spends one award. Mode 3 opens the range picker with false, and any other
 * value hides the permission prompt (8 is View.GONE) and opens it with true.
 */
package app.progress;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferencesHolder;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

public final class ExerciseClickListener implements View.OnClickListener {
    public final int mode;
    public final SingingExerciseActivity activity;

    public ExerciseClickListener(SingingExerciseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingingExerciseActivity singingActivity = activity;
        switch (mode) {
            case 0: {
                singingActivity.stopExercise();
                return;
            }
            case 1: {
                singingActivity.startDelayed(0);
                return;
            }
            case 2: {
                singingActivity.startDelayed(0);
                singingActivity.generateExercise();
                // An award is spent only while the count is positive, so it never drops below
                // zero; the new count is shown and stored under "awardcount" straight away.
                if (singingActivity.awardCount > 0) {
                    singingActivity.awardCount--;
                    singingActivity.leftAnimation.playAnimation();
                    singingActivity.awardCountText.setText(String.valueOf(singingActivity.awardCount));
                    ((SharedPreferences) PreferencesHolder.getInstance(singingActivity).preferences).edit().putInt("awardcount", singingActivity.awardCount).apply();
                }
                return;
            }
            case 3: {
                singingActivity.showRangePicker(false);
                return;
            }
            default: {
                singingActivity.permissionPrompt.setVisibility(8);
                singingActivity.showRangePicker(true);
                return;
            }
        }
    }
}
