/*
 * Long-press handlers that nudge a SongInfoActivity's loop bounds by 30 units. Action 0 moves the
 * start back, 1 moves it forward, 2 moves the end back, and any other action moves the end
 * forward. A move that breaks a bound is dropped; an accepted one updates the matching UI and
 * reschedules the seek to the new loop.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.SongInfoActivity;

public final class SongInfoLongClickListener implements View.OnLongClickListener {
    public final int action;
  public final SongInfoActivity activity;

    public SongInfoLongClickListener(SongInfoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        SongInfoActivity songInfo = activity;
        switch (action) {
            case 0:
            {
                int updatedStart = songInfo.loopStart - 30;
                // The start must stay non-negative: from loopStart 10 the candidate is -20, so
                // nothing changes.
                if (updatedStart > -1) {
                      songInfo.loopStart = updatedStart;
                      songInfo.updateLoopStartUi();
                      songInfo.scheduleDelayedSeek(songInfo.loopStart, songInfo.loopEnd);
                }
          
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
            case 1:
            {
                int updatedStart = songInfo.loopStart + 30;
                // At least 2 units must stay between start and end, so with loopEnd 100 the start
                // may rise to 98 at most.
                if (updatedStart <= songInfo.loopEnd - 2) {
                      songInfo.loopStart = updatedStart;
                      songInfo.updateLoopStartUi();
                      songInfo.scheduleDelayedSeek(songInfo.loopStart, songInfo.loopEnd);
                }
          
                return false;
            }
            case 2:
            {
                int updatedEnd = songInfo.loopEnd - 30;
                // With loopStart 40, the end may drop to 42 at the lowest.
                if (updatedEnd >= songInfo.loopStart + 2) {
                      songInfo.loopEnd = updatedEnd;
                      songInfo.updateLoopEndUi();
                      songInfo.scheduleDelayedSeek(songInfo.loopStart, songInfo.loopEnd);
                }
          
                return false;
            }
            default:
            {
                int updatedEnd = songInfo.loopEnd + 30;
                // The end may not pass beatCount.
                if (updatedEnd <= songInfo.beatCount) {
                      songInfo.loopEnd = updatedEnd;
                      songInfo.updateLoopEndUi();
                      songInfo.scheduleDelayedSeek(songInfo.loopStart, songInfo.loopEnd);
                }
          
                return false;
            }
        }
    }
}
