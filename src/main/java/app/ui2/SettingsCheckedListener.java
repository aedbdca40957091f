/*
 * Applies the two settings switches, chosen by mode: 0 for pausing at the end of the queue, any
 * other value for left-handed mode. Each change updates a static flag read at runtime. It also
 * passes the new state to FileNameHelper.putBoolean, with the app's shared preferences and the key
 * autopause or lefthanded.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.service.MusicService;

import app.util.FileNameHelper;
import app.prefs.PreferencesHolder;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsCheckedListener(SettingsActivity settingsActivity, int i) {
        this.mode = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = activity;
        switch (mode) {
            case 0: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(settingsActivity).preferences, "autopause", z);
                // The static flag applies the change in memory at once, not only when the
                // preference is next read.
                MusicService.pauseAtQueueEnd = z;
                return;
            }
            default: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                // Set before the preference call; the autopause branch does the same two steps in
                // the other order.
                BacktrackitApp.leftHanded = z;
                FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(settingsActivity).preferences, "lefthanded", z);
                return;
            }
        }
    }
}
