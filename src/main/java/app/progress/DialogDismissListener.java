/*
 * Reacts to a dialog being dismissed, depending on an action code. Code 0 closes the singing
 * exercise activity. Any other code checks whether the account changed while the settings dialog
 * was open and, if so, marks the settings result so the song list is refreshed.
 */
package app.progress;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.prefs.PreferencesHolder;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final AppCompatActivity dialog;

    public DialogDismissListener(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.dialog = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AppCompatActivity host = this.dialog;
        switch (action) {
            case 0:
                int none = SingingExerciseActivity.NONE;
                ((SingingExerciseActivity) host).finish();
                return;
            default:
                String[] locationPermissions = SettingsActivity.LOCATION_PERMISSIONS;
                SettingsActivity settingsActivity = (SettingsActivity) host;
                settingsActivity.getClass();
                try {
                    // The stored account id is compared with the one the activity holds. A
                    // difference sets "refreshsonglist" on the intent the activity returns.
                    if (!PreferencesHolder.getInstance(settingsActivity).getAccountId().equals(settingsActivity.accountId)) {
                        settingsActivity.resultIntent.putExtra("refreshsonglist", true);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
