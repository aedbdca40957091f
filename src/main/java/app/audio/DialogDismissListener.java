/*
 * Click listener that dismisses a dialog. Kind 0 dismisses it only while it is showing, and any
 * other kind calls dismiss unconditionally.
 */
package app.audio;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                androidx.appcompat.app.AlertDialog shownDialog = this.dialog;
                // The isShowing check turns a repeat click on a dialog that is already gone into a
                // no-op.
                if (shownDialog.isShowing()) {
                    shownDialog.dismiss();
                    break;
                }
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
