/*
 * Loads one song from the shared song queue held by TaskDispatcher.getInstance() into the shared
 * BacktrackPlayer and, unless told to stay paused, starts it through the service. Before loading
 * it resets playback state and reapplies the service's stored pitch, speed and vocal-removal
 * settings, so the new track picks them up. It then logs backing-track plays for analytics.
 * Whatever the index, it ends by refreshing the service notification.
 */
package app.player;

import android.net.Uri;

import androidx.media3.common.PlaybackParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.MusicUtils;
import app.taltavel.MediaSourceFactory;
import app.player.audio.BacktrackPlayer;
import app.player.audio.PlaybackAudioChain;
import app.player.audio.VocalRemover;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class PlayTrackTask implements Runnable {
    public final MusicService service;
    public final int songIndex;
    /**
     * When true, the song is loaded and prepared but requestFocusAndPlay is not called.
     */
    public final boolean autoPause;

    public PlayTrackTask(MusicService musicService, int i, boolean z) {
        this.service = musicService;
        this.songIndex = i;
        this.autoPause = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z2 = MusicService.loopEnabled;
        MusicService musicService = this.service;
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        boolean z = this.autoPause;
        // Crashlytics breadcrumb, so crash reports show whether this play request was meant to
        // stay paused.
        instance.log("3MusicService:  handleActionPlay autoPause=" + z);
        // Called before the index check, so it runs even when no song gets loaded.
        musicService.exitLoop(false);
        int i = this.songIndex;
        // An out-of-range index skips loading, playing and analytics. For a queue of 3 songs, an
        // index of 3 or -1 falls straight through to the notification update.
        if (i >= 0 && !((ArrayList) TaskDispatcher.getInstance().payload).isEmpty() && i < ((ArrayList) TaskDispatcher.getInstance().payload).size()) {
            // A null path skips the player setup below, but the play request and analytics after
            // this block still run.
            if (((SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(i)).getPath() != null) {
                MusicService.resetPlaybackState();
                BacktrackPlayer pitchPlayer = BacktrackPlayer.getInstance(musicService);
                float pitch = MusicService.pitchParams.pitch;
                // Pitch and speed are set in two separate calls; the second call carries both
                // values.
                PlaybackParameters pitchParameters = new PlaybackParameters(1.0F, pitch);
                pitchPlayer.player.setPlaybackParameters(pitchParameters);
                BacktrackPlayer speedPlayer = BacktrackPlayer.getInstance(musicService);
                float speed = MusicService.speedParams.speed;
                PlaybackParameters speedParameters = new PlaybackParameters(speed, pitch);
                speedPlayer.player.setPlaybackParameters(speedParameters);
                BacktrackPlayer vocalPlayer = BacktrackPlayer.getInstance(musicService);
                // The stored vocal-remover flag is pushed into the player's audio chain. If the
                // chain or its remover does not exist yet, nothing is changed.
                boolean vocalRemoverEnabled = BacktrackPlayer.vocalRemoverEnabled;
                BacktrackPlayer.vocalRemoverEnabled = vocalRemoverEnabled;
                PlaybackAudioChain audioChain = vocalPlayer.audioChain;
                if (audioChain != null) {
                    VocalRemover vocalRemover = audioChain.vocalRemover;
                    if (vocalRemover != null) {
                        vocalRemover.vocalRemovalEnabled = vocalRemoverEnabled;
                    }
                }
                // The service is marked not playing while the new source prepares; the
                // requestFocusAndPlay call below is what starts playback.
                MusicService.isPlaying = false;
                BacktrackPlayer backtrackPlayer = BacktrackPlayer.getInstance(musicService);
                SongFile songFile = (SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(i);
                Uri uri = Uri.fromFile(new File(songFile.getPath()));
                // The media source is kept on the player object, then handed to the player a few
                // steps later.
                backtrackPlayer.mediaSource = MediaSourceFactory.createMediaSource2(musicService, uri);
                // A playing track is stopped before its source is replaced.
                if (backtrackPlayer.player.isPlaying()) {
                    backtrackPlayer.player.stop();
                }
                backtrackPlayer.player.setMediaSource(backtrackPlayer.mediaSource);
                // Preparing with playWhenReady false loads the track without starting it, which is
                // what lets autoPause hold it.
                backtrackPlayer.player.setPlayWhenReady(false);
                backtrackPlayer.player.prepare();
                // After prepare is called, subscribers are told through a PlayerEvent of type 94,
                // for which PlayerEvent.toString prints an empty name.
                EventBus.getDefault().post(new PlayerEvent(94));
            }
            // Runs whenever the index is in range, even when the path was null, and is skipped
            // only for autoPause.
            if (!z) {
                musicService.requestFocusAndPlay();
            }
            // Analytics failures are swallowed, so they cannot stop the notification update below.
            try {
                // Only BackingTrack entries are logged, with the song title under the trackName
                // key.
                if (((ArrayList) TaskDispatcher.getInstance().payload).get(i) instanceof BackingTrack) {
                    HashMap map = new HashMap<>();
                    map.put("trackName", ((SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(i)).getTitle());
                    MusicUtils.logAmplitudeEvent(musicService, "Played Backing Track", map);
                }
            } catch (Exception unused) {
            }
        }
        // Runs for every call, including out-of-range indexes, so the notification is refreshed
        // even when nothing was loaded.
        musicService.updateNotificationUi(true);
    }
}
