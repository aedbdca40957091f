/*
 * Handles the buttons of two dialogs on the backing-track page. Mode 0 closes the storage
 * permission dialog and sends the user to the app's system settings. Any other mode closes the
 * unlock dialog and opens the purchase view, labelled with the video-ad option.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.BackingTrackPageActivity;

import app.billing.MusicUtils2;

public final class BackingTrackDialogClickListener implements View.OnClickListener {
    public final BackingTrackPageActivity activity;
    public final int mode;

    public BackingTrackDialogClickListener(BackingTrackPageActivity backingTrackPageActivity, int i) {
        this.mode = i;
        this.activity = backingTrackPageActivity;
    }

    @Override
    public final void onClick(View view) {
        BackingTrackPageActivity backingTrackPageActivity = activity;
        switch (mode) {
            case 0:
                backingTrackPageActivity.storagePermissionDialog.dismiss();
                MusicUtils2.openAppSettings(backingTrackPageActivity, -1);
                return;
            default:
                backingTrackPageActivity.unlockDialog.dismiss();
                backingTrackPageActivity.openPurchaseView("Watch Video Ad");
                return;
        }
    }
}
