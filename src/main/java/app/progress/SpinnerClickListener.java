/*
 * Handles a button in the range popup. With dismissOnly set, it only closes the popup. Otherwise
 * it passes the spinner's selected Note to the activity through applyRange with false.
 */
package app.progress;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import java.util.ArrayList;

public final class SpinnerClickListener implements View.OnClickListener {

    public final ArrayList notes;
    public final AppCompatSpinner spinner;
    public final PopupWindow popupWindow;
    public final SingingExerciseActivity activity;
    public final boolean dismissOnly;

    public SpinnerClickListener(SingingExerciseActivity activity, boolean dismissOnly, PopupWindow popupWindow, ArrayList notes, AppCompatSpinner spinner) {
        this.activity = activity;
        this.dismissOnly = dismissOnly;
        this.popupWindow = popupWindow;
        this.notes = notes;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        SingingExerciseActivity singingExerciseActivity = activity;
        PopupWindow popupWindow = this.popupWindow;
        // The notes list is read by the spinner's position, so it must hold the Notes in the same
        // order as the spinner.
        if (dismissOnly) {
            popupWindow.dismiss();
        } else {
            singingExerciseActivity.applyRange(popupWindow, (Note) notes.get(spinner.getSelectedItemPosition()), false);
        }
    }
}
