/*
 * Runnable for BacktrackPlayerActivity whose behaviour is chosen by kind. Kind 0 copies the
 * pager's measured height to the bottom panel, kind 1 is the repeating playback sync, kind 2 is
 * the delayed auto-hide, and any other kind hides the panel after its slide-out. Kind 1 finds the
 * chord for the player position in owner.chordTimes, updates the pager, seek bar and labels, and
 * reposts itself every 50 ms.
 */
package app.ui2;

import android.widget.TextView;

import app.billing.MusicUtils2;
import com.zallatix.backtrackit.seekbar.CrystalSeekbar;

import java.util.Locale;

public final class PlaybackTicker implements Runnable {
   public final int kind;

   public final BacktrackPlayerActivity owner;

   public PlaybackTicker(BacktrackPlayerActivity owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      BacktrackPlayerActivity owner = this.owner;
      switch (this.kind) {
         case 0:
            owner.bottomPanel.getLayoutParams().height = owner.chordPager.getMeasuredHeight();
            return;
         case 1: {
            try {
               double[] chordTimes = owner.chordTimes;
               // The position is truncated to whole seconds and then shifted; 12750 ms with speed
               // 1.1 gives 13.1.
               double position = (int) (owner.playerHolder.getPosition() / 1000L) + owner.speed;
               int[] scale = MusicUtils2.naturalMinorScale;
               int high = chordTimes.length - 1;
               int low = 0;
               // binary search for the chord that belongs to the current position
               while (true) {
                  // Without an exact match, low ends as the first index whose time is greater than
                  // the position, clamped to the last chord. Times {0, 4, 8} give 2 for 5.1 and 3
                  // clamped to 2 for 9.1. No chords give -1.
                  if (low > high) {
                     if (low >= chordTimes.length) {
                        low = chordTimes.length - 1;
                     }
                     break;
                  }
                  int mid = (low + high) / 2;
                  double time = chordTimes[mid];
                  if (position > time) {
                     low = mid + 1;
                     continue;
                  }
                  if (!(position < time)) {
                     low = mid;
                     break;
                  }
                  high = mid - 1;
               }

               // The pager and adapter change only when the index changes, so the list is not
               // redrawn every tick.
               if (owner.currentIndex != low) {
                  owner.chordPager.requestFocus();
                  owner.chordAdapter.selectedIndex = low;
                  owner.scrollToChord(low);
                  owner.chordIndex = low;
                  owner.chordPager.scrollToPosition(low);
                  owner.chordAdapter.notifyDataSetChanged();
               }

               owner.currentIndex = low;
               CrystalSeekbar seekbar = owner.seekbar;
               // Range and thumb use the player's millisecond values, as the division by 1000
               // below shows.
               seekbar.valueRange = seekbar.maxValue = owner.playerHolder.getDuration();
               CrystalSeekbar seekbar1 = owner.seekbar;
               seekbar1.minStartValue = owner.playerHolder.getPosition();
               seekbar1.refreshValues();
               long elapsed = owner.playerHolder.getPosition() / 1000L;
               TextView elapsedText = owner.elapsedText;
               Locale locale = Locale.US;
               // mm:ss format: 125 s prints 02:05. remainingText receives the total duration.
               elapsedText.setText(String.format(locale, "%02d:%02d", elapsed / 60L, elapsed % 60L));
               long duration = owner.playerHolder.getDuration() / 1000L;
               TextView remainingText = owner.remainingText;
               remainingText.setText(String.format(locale, "%02d:%02d", duration / 60L, duration % 60L));
            } catch (Exception e) {
            }
            // The post runs even after a failure, so the loop only stops when removeCallbacks is
            // called.
            owner.handler.postDelayed(this, 50L);
            return;
         }
         case 2:
            // While controlsHidden is set, the panel stays put and the check repeats 8 seconds
            // later.
            if (owner.controlsHidden) {
               owner.hideHandler.postDelayed(owner.hideRunnable, 8000L);
            } else {
               owner.controlsPanel.animate().translationY((float) owner.controlsPanel.getHeight()).withEndAction(new PlaybackTicker(owner, 3)).alpha(1.0F);
            }
            return;
         default:
            owner.controlsPanel.setVisibility(8);
            return;
      }
   }
}
