/*
 * One class serves two spinners on the chord progression screen. Mode 0 stores the picked position
 * as the activity's modeIndex, and any other mode stores it as rootIndex. Both then call
 * refreshProgression.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.zallatix.backtrackit.activities.ChordsProgressionActivity;

public final class ChordsProgressionSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final ChordsProgressionActivity activity;

    public ChordsProgressionSelectListener(ChordsProgressionActivity chordsProgressionActivity, int i) {
        this.mode = i;
        this.activity = chordsProgressionActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // The position is stored as is, so each spinner's item order must match the indexes
        // refreshProgression expects.
        switch (this.mode) {
            case 0:
                ChordsProgressionActivity chordsProgressionActivity = this.activity;
                chordsProgressionActivity.modeIndex = i;
                chordsProgressionActivity.refreshProgression();
                return;
            default:
                ChordsProgressionActivity chordsProgressionActivity2 = this.activity;
                chordsProgressionActivity2.rootIndex = i;
                chordsProgressionActivity2.refreshProgression();
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // No mode reacts to a cleared selection.
        switch (this.mode) {
        }
    }
}
