/*
 * Saves the equalizer preset picked in the spinner. Mode 0 does a plain save and any other mode
 * saves it as the default, by passing false or true to savePreset. Each path then shows a toast
 * with the spinner's selected text and logs an analytics event. The plain save also sends the
 * preset name under "EQ Name".
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zallatix.backtrackit.activities.EqualizerActivity;

import java.util.HashMap;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

public final class EqualizerSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final EqualizerActivity activity;
    public final AppCompatSpinner presetSpinner;

    public EqualizerSaveClickListener(EqualizerActivity equalizerActivity, AppCompatSpinner appCompatSpinner, int i) {
        this.mode = i;
        this.activity = equalizerActivity;
        this.presetSpinner = appCompatSpinner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = EqualizerActivity.DEFAULT_INDEX;
                // savePreset is given the spinner position, not the name; the name is read
                // separately for the toast and the event, so both must come from the same
                // selection.
                this.activity.savePreset(this.activity, this.presetSpinner.getSelectedItemPosition(), false);
                String str = (String) this.presetSpinner.getSelectedItem();
                MusicUtils2.showToast(this.activity, 0, str + " saved");
                HashMap hashMap = new HashMap();
                hashMap.put("EQ Name", str);
                MusicUtils.logAmplitudeEvent(this.activity, "Saved Equalizer", hashMap);
                return;
            default:
                int i2 = EqualizerActivity.DEFAULT_INDEX;
                this.activity.getClass();
                this.activity.savePreset(this.activity, this.presetSpinner.getSelectedItemPosition(), true);
                // The toast reads the selected item again after the save, so it names whatever the
                // spinner shows at that moment.
                MusicUtils2.showToast(this.activity, 0, ((String) this.presetSpinner.getSelectedItem()) + " is set as default");
                MusicUtils.logEvent2(this.activity, "Set as default Equalizer");
                return;
        }
    }
}
