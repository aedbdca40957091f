/*
 * Dialog button handler that dismisses the dialog and then does one of two things, chosen by a
 * flag fixed at construction: either calls MusicService.startPause and opens SplitTrackActivity,
 * or toggles vocal reduction on the song info activity.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

public final class SplitTrackClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final boolean splitTrackEnabled;
    public final SongInfoActivity activity;

    public SplitTrackClickListener(AlertDialog dialog, boolean splitTrackEnabled, SongInfoActivity activity) {
        this.dialog = dialog;
        this.splitTrackEnabled = splitTrackEnabled;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In both branches the dialog is dismissed before the chosen action runs.
        dialog.dismiss();
        if (splitTrackEnabled) {
            MusicService.startPause(activity);
            SplitTrackActivity.start(activity);
        } else {
            activity.toggleVocalReduction();

        }
    }
}
