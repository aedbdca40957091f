/*
 * Click handler for a backing track page's download dialog. Every click closes
 * activity.downloadDialog. Action 0 also runs the page's download-or-play step for its current
 * track.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.BackingTrackPageActivity;

public final class BackingTrackClickListener implements View.OnClickListener {
  public final BackingTrackPageActivity activity;
  public final int action;

    public BackingTrackClickListener(BackingTrackPageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            {
                activity.downloadDialog.dismiss();
                BackingTrackPageActivity page = activity;
                page.handleActionDownloadOrPlay(page.backingTrack);
                return;
            }
            // Every action other than 0 lands here and only closes the dialog.
            default:
            {
                activity.downloadDialog.dismiss();
                return;
            }
        }
    }
}
