/*
 * Error callback for the preview MediaPlayer that shows a toast for one error code and slides the
 * preview out for every error.
 */
package app.ui2;

import android.media.MediaPlayer;

import app.billing.MusicUtils2;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
   public final BasePreviewActivity owner;

   public MediaErrorListener(BasePreviewActivity owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      BasePreviewActivity owner = this.owner;
      try {
         if (what == 1) {
            MusicUtils2.showToast(owner, 0, owner.getString(2131951832));
         }
         owner.previewContainer.startAnimation(owner.slideOutAnimation);
      } catch (Exception e) {
      }
      // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
      // completion listener.
      return false;
   }
}
