/*
 * Posted when a mix export finishes. Mode 0 closes the progress dialog and shows a failure toast;
 * any other mode closes it and shows a dialog with the exported path. The holder's x field
 * supplies the SplitTrackActivity used as context.
 */
package app.audio;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.M1;
import app.billing.MusicUtils2;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

public final class ExportResultRunnable implements Runnable {
    public final M1 holder;
    public final AlertDialog dialog;
    public final String exportPath;
    public final int mode;

    public ExportResultRunnable(M1 holder, AlertDialog dialog, String exportPath, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.dialog = dialog;
        this.exportPath = exportPath;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                holder.getClass();
                dialog.dismiss();
                // exportPath is appended as-is, so in failure mode the toast shows whatever text
                // the caller passed.
                String msg = "Export failed: " + exportPath;
                MusicUtils2.showToast((SplitTrackActivity) holder.x, 0, msg);
                return;

            default:
                dialog.dismiss();
                int requestCode = SplitTrackActivity.DEFAULT_ACTION;
                SplitTrackActivity activity = (SplitTrackActivity) holder.x;

                // The OK button has no listener; pressing it just closes the dialog.
                AlertDialog finalDialog = new AlertDialog.Builder(activity)
                        .setTitle("Export Complete")
                        .setMessage("Your mixed track has been exported successfully at:\n\n".concat(exportPath))
                        .setPositiveButton("OK", null)
                        .create();

                finalDialog.show();
        }
    }
}
