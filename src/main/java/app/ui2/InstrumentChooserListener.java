/*
 * Handles both buttons of BasePreviewActivity's instrument chooser. It closes the dialog, points
 * the track at its downloaded file and starts the synced scale screen with the track as the
 * "backingtrack" extra.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.zallatix.backtrackit.activities.GuitarScaleSyncedActivity;
import com.zallatix.backtrackit.activities.PianoScaleSyncedActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

// Opens the downloaded track on guitar (kind 0) or piano (other kinds).
public final class InstrumentChooserListener implements View.OnClickListener {
    public final int kind;
    public final BasePreviewActivity activity;
    public final BackingTrack track;

    public InstrumentChooserListener(BasePreviewActivity activity, BackingTrack track, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        BackingTrack track = this.track;
        BasePreviewActivity a = this.activity;
        switch (kind) {
            case 0: {
                a.chooserDialog.dismiss();
                // The local path is set on the same track object before it is put in the intent,
                // so the started screen receives it.
                track.setPath(track.getDownloadedFilePath(a.getFilesDir()));
                Intent intent = new Intent(a, GuitarScaleSyncedActivity.class);
                intent.putExtra("backingtrack", track);
                a.startActivity(intent);
                break;
            }
            // Follows the same steps as kind 0, with only the target activity changed.
            default: {
                a.chooserDialog.dismiss();
                track.setPath(track.getDownloadedFilePath(a.getFilesDir()));
                Intent intent = new Intent(a, PianoScaleSyncedActivity.class);
                intent.putExtra("backingtrack", track);
                a.startActivity(intent);
                break;
            }
        }
    }
}
