/*
 * Runs one of four ScaleActivity actions, chosen by kind, whenever it is executed.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.ScaleActivity;

// Deferred ScaleActivity actions, chosen by kind.
public final class ScaleActivityRunnable implements Runnable {
    public final int kind;
    public final ScaleActivity activity;

    public ScaleActivityRunnable(ScaleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScaleActivity s = this.activity;
        switch (kind) {
            case 0: {
                // Move the floating panel down by its own height
                View fp = s.floatingPanel;
                // A panel not yet laid out has height 0 and stays put, and a null panel is
                // skipped.
                if (fp != null) fp.setTranslationY(fp.getHeight());
                break;
            }
            case 1: {
                s.hideFloatingPanel();
                break;
            }
            case 2: {
                s.showFloatingPanel();
                break;
            }
            default: {
                // Kind 3 and any higher kind set this flag, which ScaleActivityClickListener reads
                // to choose hiding over showing.
                s.fretboardReady = true;
                break;
            }
        }
    }
}
