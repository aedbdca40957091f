/*
 * When a preview finishes, slides the preview panel out if it is still visible. Any exception from
 * the view or the animation is ignored.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.view.View;

public final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BasePreviewActivity activity;

    public PreviewCompletionListener(BasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        BasePreviewActivity a = this.activity;
        try {
            if (a.previewContainer.getVisibility() == View.VISIBLE) {
                a.previewContainer.startAnimation(a.slideOutAnimation);
            }
        } catch (Exception e) {
        }
    }
}
