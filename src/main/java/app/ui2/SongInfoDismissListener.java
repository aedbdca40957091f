/*
 * When the popup it is attached to closes, it refreshes the song details shown by its
 * SongInfoActivity.
 */
package app.ui2;

import android.widget.PopupWindow;

import com.zallatix.backtrackit.activities.SongInfoActivity;

public final class SongInfoDismissListener implements PopupWindow.OnDismissListener {
    public final SongInfoActivity activity;

    public SongInfoDismissListener(SongInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onDismiss() {
      activity.updateSongDetails();
    }
}
