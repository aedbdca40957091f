/*
 * Reacts to system audio-focus changes for one of two playback services, chosen by mode: 0 drives
 * SplitTrackMusicService, any other value drives MusicService. Both branches follow the same plan.
 * A permanent or transient loss (-1, -2) pauses. A duckable loss (-3) records whether playback was
 * running and when, then pauses. A gain (1) resumes only if that record says so and less than five
 * minutes have passed. Each branch logs the change to logcat and Crashlytics first, and acts only
 * while the service's static running flag is true.
 */
package app.audio;

import android.app.Service;
import android.media.AudioManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackMusicService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Selects the branch in onAudioFocusChange: 0 means the split-track service, and every other
     * value means the music service.
     */
    public final int mode;
    /**
     * Cast to the matching service class on every callback, so it must be that class for the
     * chosen mode or a ClassCastException follows.
     */
    public final android.app.Service service;

    public AudioFocusListener(Service service, int i) {
        this.mode = i;
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusState) {
        Service service = this.service;
        switch (mode) {
            case 0:
                String logMessage = " onAudioFocusChange, focusChange=" + focusState;
                Log.d("SplitTrackMusicService", logMessage);
                FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService onAudioFocusChange, focusChange=" + focusState);
                SplitTrackMusicService splitService = (SplitTrackMusicService) service;
                // Losses -1 and -2 pause without touching pendingStart, so they set up no later
                // resume of their own.
                if (focusState == -1) {
                    if (SplitTrackMusicService.serviceRunning) {
                        SplitTrackMusicService.handleActionPause(splitService);
                    }
                    return;
                } else if (focusState == -2) {
                    if (SplitTrackMusicService.serviceRunning) {
                        SplitTrackMusicService.handleActionPause(splitService);
                    }
                    return;
                } else if (focusState == -3) {
                    if (SplitTrackMusicService.serviceRunning) {
                        // Records whether audio was playing at the duck, so a later gain knows
                        // whether to restart it.
                        splitService.pendingStart = SplitTrackMusicService.isPlaying;
                        splitService.lastUpdateTime = System.currentTimeMillis();
                        SplitTrackMusicService.handleActionPause(splitService);
                        return;
                    }
                    return;
                } else if (focusState == 1) {
                    // 300000 ms is five minutes. For example, a duck at time T followed by a gain
                    // at T + 200000 resumes, while a gain at T + 400000 leaves playback paused.
                    if (SplitTrackMusicService.serviceRunning && splitService.pendingStart && System.currentTimeMillis() - splitService.lastUpdateTime < 300000L) {
                        splitService.requestFocusAndPlay();
                        return;
                    }
                    return;
                } else {
                    return;
                }

            default:
                Log.d("MusicService: ", " onAudioFocusChange, focusChange=" + focusState);
                FirebaseCrashlytics.getInstance().log("3MusicService:  onAudioFocusChange, focusChange=" + focusState);
                MusicService musicService = (MusicService) service;
                if (focusState == -1) {
                    if (MusicService.serviceStarted) {
                        musicService.handlePause();
                    }
                    return;
                } else if (focusState == -2) {
                    if (MusicService.serviceStarted) {
                        musicService.handlePause();
                    }
                    return;
                } else if (focusState == -3) {
                    if (MusicService.serviceStarted) {
                        // hasAudioFocus here holds whether the player was playing, and
                        // playbackPosition holds the wall-clock time of the duck rather than a
                        // track position; the gain branch checks both.
                        musicService.hasAudioFocus = MusicService.isPlaying;
                        musicService.playbackPosition = System.currentTimeMillis();
                        musicService.handlePause();
                        return;
                    }
                    return;
                } else if (focusState == 1) {
                    // Same five-minute window as the split-track branch; refreshUI runs after the
                    // restart so the controls show the playing state.
                    if (MusicService.serviceStarted && musicService.hasAudioFocus && System.currentTimeMillis() - musicService.playbackPosition < 300000L) {
                        musicService.requestFocusAndPlay();
                        musicService.refreshUI();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
