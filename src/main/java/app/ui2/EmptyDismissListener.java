/*
 * A dismiss listener that does nothing when a dialog closes.
 */
package app.ui2;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
