/*
 * Maps the tuning spinner's position to an entry of the tunings array. When that entry is not
 * already the activity's tuning, it is set on the activity, saved through PreferencesHolder, and
 * the board is redrawn with the hide timer restarted.
 */
package app.guitar;

import android.view.View;
import android.widget.AdapterView;

import app.prefs.PreferencesHolder;
import app.tuning.ChordTuning;

import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;

/**
 * Tuning spinner of the looper fretboard screen: stores the picked tuning and redraws the board.
 */
public final class TuningSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChordTuning[] tunings;
    public final TaltaVelGuitarScalesActivity activity;
    public final PreferencesHolder preferences;

    public TuningSelectedListener(ChordTuning[] tunings, TaltaVelGuitarScalesActivity activity, PreferencesHolder preferences) {
        this.tunings = tunings;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes tunings directly, so the spinner items must follow the array's
        // order. A spinner with more items than the array would throw here.
        ChordTuning tuning = tunings[position];
        // The same tuning again is a no-op.
        if (activity.tuning == tuning) {
            return;
        }
        activity.tuning = tuning;
        // Only real changes are saved, so an unchanged selection writes nothing to the
        // preferences.
        preferences.saveTuning(tuning);
        activity.updateFretboard();
        activity.scheduleControlsHide();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
