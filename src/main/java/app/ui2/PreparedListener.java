/*
 * Starts the preview once it is prepared, unless the owner marked playback stopped while
 * preparation was running.
 */
package app.ui2;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   public final BasePreviewActivity owner;

   public PreparedListener(BasePreviewActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      if (!this.owner.playbackStopped) {
         player.start();
      }
   }
}
