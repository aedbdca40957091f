/*
 * On each run, reads the transformer's progress into the shared holder, updates the song screen
 * held in ExportState, and schedules itself again on ExportState.handler. Only the last line posts
 * again, so any early return ends the loop.
 */
package app.progress;

import android.view.View;

import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import app.export.ExportState;

import com.zallatix.backtrackit.activities.SongInfoActivity;

/**
 * Polls a running export on ExportState.handler and shows its progress on the song screen: the
 * export button is hidden and the spinner and "Saving N%" label are shown. It posts itself again
 * every interval ms until the export ends; ExportListener clears the handler when it does.
 */
public final class ProgressRunnable implements Runnable {
    public final Transformer transformer;
    public final ProgressHolder holder;
    public final int interval;
    /**
     * Final, so an instance created with true returns at once on every run and never schedules
     * itself again.
     */
    public final boolean stopped;

    public ProgressRunnable(Transformer transformer, ProgressHolder holder, int interval, boolean stopped) {
        this.transformer = transformer;
        this.holder = holder;
        this.interval = interval;
        this.stopped = stopped;
    }

    @Override
    public final void run() {
        if (stopped) {
            return;
        }
        int state = transformer.getProgress(holder);
        // getProgress reports NOT_STARTED when no export is running, so this return ends the
        // polling once the export is over.
        if (state == Transformer.PROGRESS_STATE_NOT_STARTED) {
            return;
        }
        SongInfoActivity activity = ExportState.activity;
        if (activity != null) {
            activity.errorView.setVisibility(View.INVISIBLE);
            activity.savingProgressBar.setVisibility(View.VISIBLE);
            activity.savingLabelView.setVisibility(View.VISIBLE);
            // While the state is UNAVAILABLE the label keeps its previous text; an AVAILABLE state
            // with holder.progress 42 shows "Saving 42%".
            if (state == Transformer.PROGRESS_STATE_AVAILABLE) {
                activity.savingLabelView.setText("Saving " + holder.progress + "%");
            }
        }
        // Posts again even when no activity is held, so polling continues until the export ends.
        ExportState.handler.postDelayed(this, interval);
    }
}
