/*
 * When the range popup closes by any route, takes the Note at the spinner's selected position in
 * the notes list. It passes that Note to applyRange along with the popup and true. The list must
 * be ordered like the spinner's items.
 */
package app.progress;

import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import java.util.ArrayList;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final PopupWindow popupWindow;
    public final ArrayList notes;
    public final AppCompatSpinner spinner;
    public final SingingExerciseActivity activity;

    public PopupDismissListener(SingingExerciseActivity activity, ArrayList notes, AppCompatSpinner spinner, PopupWindow popupWindow) {
        this.activity = activity;
        this.notes = notes;
        this.spinner = spinner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        SingingExerciseActivity singingExerciseActivity = activity;
        singingExerciseActivity.applyRange(popupWindow, (Note) notes.get(spinner.getSelectedItemPosition()), true);
    }
}
