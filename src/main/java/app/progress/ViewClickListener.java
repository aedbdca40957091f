/*
 * Handles per-item clicks where the item's index matters, chosen by an action code. Code 0 plays
 * the note for a tapped progress bar in the singing exercise. Code 1 forwards to one device
 * adapter's item handler, and any other code forwards to the other's.
 */
package app.progress;

import android.view.View;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.zallatix.backtrackit.fretzealot.DeviceAdapter;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;
import com.zallatix.backtrackit.alrotro.AlroTroDeviceAdapter;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * An index used as a row position for the device adapters, and as an index into both the
     * progress-bar array and the current-notes array for the singing exercise.
     */
    public final int position;

    public ViewClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SingingExerciseActivity singingExerciseActivity = (SingingExerciseActivity) this.target;
                // Taps are ignored while exerciseStopped is set. Setting it first means repeated
                // taps during playback do nothing until SingingExerciseRunnable clears it.
                if (!singingExerciseActivity.exerciseStopped) {
                    singingExerciseActivity.exerciseStopped = true;
                    TextRoundCornerProgressBar[] progressBars = singingExerciseActivity.progressBars;
                    int index = this.position;
                    TextRoundCornerProgressBar textRoundCornerProgressBar = progressBars[index];
                    // The tapped bar is filled to its maximum, and then the note at the same index
                    // is loaded with that index.
                    textRoundCornerProgressBar.setProgress(textRoundCornerProgressBar.getMax());
                    singingExerciseActivity.exerciseController.loadSound(singingExerciseActivity.currentNotes[index], index);
                    return;
                }
                return;
            case 1:
                DeviceAdapter.onItemClick((DeviceAdapter) this.target, this.position, view);
                return;
            default:
                AlroTroDeviceAdapter.onItemClick((AlroTroDeviceAdapter) this.target, this.position, view);
                return;
        }
    }
}
