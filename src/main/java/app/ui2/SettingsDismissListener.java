/*
 * A dismiss listener whose only step reads SettingsActivity.LOCATION_PERMISSIONS. That read can
 * trigger SettingsActivity's class initialization on first access.
 */
package app.ui2;

import android.content.DialogInterface;

import com.zallatix.backtrackit.activities.SettingsActivity;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
    }
}
