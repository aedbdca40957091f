/*
 * Keeps the owning activity so that one class can serve both the help icon and the dialog's OK
 * button.
 */
package app.ui2;

import android.view.View;

import app.billing.MusicUtils;

// Sync mode help handlers: kind 0 opens the help dialog, other kinds close it.
public final class HelpClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseSyncedActivity owner;

    public HelpClickListener(BaseSyncedActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BaseSyncedActivity a = this.owner;
                // The click is logged even when the dialog is already showing.
                MusicUtils.logEvent2(a, "User clicked help button for Sync Mode");
                a.showHelpDialog();
                break;
            }
            default: {
                // This kind is attached only inside showHelpDialog, after the dialog has been
                // built.
                this.owner.helpDialog.dismiss();
                break;
            }
        }
    }
}
