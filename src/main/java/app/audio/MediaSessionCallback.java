/*
 * Media-session transport callback for one of two playback services, chosen by mode. Play and
 * pause work for both: mode 0 drives SplitTrackMusicService, and any other value drives
 * MusicService. Seek, next and previous act only when mode is exactly 1 and are ignored otherwise.
 * Every handled call except seek logs a Crashlytics breadcrumb before acting. Previous uses the
 * service's handler and lastSeekTime to decide between restarting the track and stepping back.
 */
package app.audio;

import android.app.Service;

import app.player.PlayTrackTask;
import app.player.audio.BacktrackPlayer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackMusicService;

public final class MediaSessionCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {
    /**
     * 0 is the split-track service and 1 the music service with full transport; other values get
     * only play and pause through MusicService.
     */
    public final int mode;
    public final android.app.Service service;

    public MediaSessionCallback(Service service, int i) {
        super();
        this.mode = i;
        this.service = service;
    }

    @Override
    public final void onPause() {
        android.app.Service service = this.service;

        switch (mode) {
            case 0:
                FirebaseCrashlytics.getInstance().log("3" + "SplitTrackMusicService MediaSession " + "onPause");
                // Pause is delegated to the service's static handler, with the instance passed in.
                SplitTrackMusicService.handleActionPause((SplitTrackMusicService)service);
                return;

            default:
                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  MediaSession " + "onPause");
                boolean loopEnabled = MusicService.loopEnabled;
                MusicService musicService = (MusicService)service;
                musicService.handlePause();
                return;
        }
    }

    @Override
    public final void onPlay() {
        android.app.Service service = this.service;

        switch (mode) {
            case 0:
                FirebaseCrashlytics.getInstance().log("3" + "SplitTrackMusicService MediaSession " + "onPlay");
                boolean isPlaying = SplitTrackMusicService.isPlaying;
                SplitTrackMusicService splitService = (SplitTrackMusicService)service;
                splitService.requestFocusAndPlay();
                return;
            default:
                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  MediaSession " + "onPlay");
                boolean loopEnabled = MusicService.loopEnabled;
                MusicService musicService = (MusicService)service;

                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  " + "handleActionTogglePlay");
                // Play goes through requestFocusAndPlay, and refreshUI then updates the shown
                // state.
                musicService.requestFocusAndPlay();
                musicService.refreshUI();
                return;
        }
    }


    @Override
    public void onSeekTo(long position) {
        android.app.Service service = this.service;

        switch (mode) {
            case 1:
                MusicService musicService = (MusicService)service;
                BacktrackPlayer.getInstance(musicService).seek(position);
                return;
        }
    }

    @Override
    public void onSkipToNext() {
        android.app.Service service = this.service;

        switch (mode) {
            case 1:
                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  MediaSession " + "onSkipToNext");
                boolean loopEnabled = MusicService.loopEnabled;
                MusicService musicService = (MusicService)service;
                musicService.handleNext(false);
                musicService.updateUi(false);
                return;
        }
    }

    @Override
    public void onSkipToPrevious() {
        android.app.Service service = this.service;

        switch (mode) {
            case 1:
                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  MediaSession " + "onSkiptToPrevious");
                boolean loopEnabled = MusicService.loopEnabled;
                MusicService musicService = (MusicService)service;
                FirebaseCrashlytics.getInstance().log("3" + "MusicService:  " + "handleActionPrevious");
                final long now = System.currentTimeMillis();
                // Restart rule: if more than 300 ms have passed since the last seek and the track
                // is past 5000 ms, jump to its start. For example, at 8000 ms a first press
                // restarts the track, and a second press within 300 ms falls through and moves to
                // the previous track.
                if (now - musicService.lastSeekTime > 300 && BacktrackPlayer.getInstance(musicService).getPosition() > 5000) {
                    BacktrackPlayer.getInstance(musicService).seek(0);
                    musicService.lastSeekTime = now;
                } else {
                    final int prevIndex = MusicService.currentIndex - 1;
                    // At the first track there is nothing earlier, so the track restarts and
                    // lastSeekTime stays unchanged.
                    if (prevIndex < 0) {
                        BacktrackPlayer.getInstance(musicService).seek(0);
                    } else {
                        MusicService.currentIndex = prevIndex;
                        MusicService.resetPlaybackState();
                        final int index = MusicService.currentIndex;
                        // Clearing pending handler work before posting makes quick repeated
                        // presses cancel earlier queued plays, so only the last index starts after
                        // 350 ms.
                        musicService.handler.removeCallbacksAndMessages(null);
                        musicService.handler.postDelayed(new PlayTrackTask(musicService, index, false), 350);
                        musicService.lastSeekTime = now;
                    }
                }
                // Runs on every path, so the UI reflects either the restart or the new index.
                musicService.refreshUI();
                return;
        }
    }
}
