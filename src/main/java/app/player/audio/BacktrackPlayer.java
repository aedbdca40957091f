/*
 * Owns one app-wide SimpleExoPlayer whose audio sink sends decoded PCM through a
 * PlaybackAudioChain built from a RubberBandProcessor and a VocalRemover, and keeps equalizer and
 * bass boost effects attached to the player's audio session. getInstance creates the shared object
 * lazily. initPlayer must run before seek, because player is only assigned there. The instance
 * listens to its own player: a session change rebuilds both effects, the ready state records the
 * duration, and errors are sent to Crashlytics. Position reads are shifted by seekOffset while
 * MusicService looping is on.
 */
package app.player.audio;

import app.ads.loader.BackingTracksPlaylistPresenter;
import app.prefs.PreferencesHolder;
import app.audio.SplitTrackRenderersFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.android.gms.internal.ads.MI;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.service.MusicService;

public final class BacktrackPlayer implements Player.Listener {
    public static BacktrackPlayer instance;
    public static float maxVolume = 100f;
    public static boolean isInitialized = false;
    public static boolean vocalRemoverEnabled;
    /**
     * Milliseconds that getPosition adds to the player's position, but only while
     * MusicService.loopEnabled is set.
     */
    public float seekOffset = 0f;
    public SimpleExoPlayer player;
    public ProgressiveMediaSource mediaSource;
    public PlaybackAudioChain audioChain;
    public BackingTracksPlaylistPresenter equalizer;
    public BassBoost bassBoost;
    /**
     * Taken from the player on STATE_READY while looping is off; getDuration returns it only while
     * the player itself reports a known duration.
     */
    public long durationMs = 0L;
    public final Context appContext;
    /**
     * Session the current effects were built for, starting at 0. onAudioSessionIdChanged compares
     * against it, so a repeated ID does nothing.
     */
    public int lastAudioSessionId = 0;

    public BacktrackPlayer(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. It keeps only the
     * application context, so the long-lived singleton holds no Activity.
     */
    public static synchronized BacktrackPlayer getInstance(Context c) {
        if (instance == null) {
            instance = new BacktrackPlayer(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns 0 while the player is missing or its duration is unknown, even if durationMs still
     * holds an older value.
     */
    public final long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET)
            return 0L;
        return durationMs;
    }

    public final long getPosition() {
        if (player == null || player.getCurrentPosition() == C.TIME_UNSET)
            return 0L;
        // Example: a seekOffset of 30000 and a player position of 5000 give 35000; the float sum
        // is truncated to long.
        if (MusicService.loopEnabled) {
            return (long) (seekOffset + player.getCurrentPosition());
        }
        return player.getCurrentPosition();
    }

    public final void initPlayer() {
        if (player == null) {
            var vocalRemover = new VocalRemover();
            audioChain = new PlaybackAudioChain(new RubberBandProcessor(), vocalRemover);

            // Float output stays off so the processors receive 16-bit PCM, the only encoding
            // RubberBandProcessor accepts and the one VocalRemover needs to become active.
            var audioSink = new DefaultAudioSink.Builder(appContext)
                    .setAudioProcessorChain(audioChain)
                    .setEnableFloatOutput(false)
                    .setEnableAudioTrackPlaybackParams(false)
                    .build();

            var rf = new SplitTrackRenderersFactory(appContext);
            // Hands the sink to the renderers factory before the player is built from it.
            rf.source = audioSink;

            player = new SimpleExoPlayer.Builder(appContext, rf).build();
            player.addListener(this);
            // Attaches effects to the session the new player already has, instead of waiting for a
            // change callback.
            onAudioSessionIdChanged(player.getAudioSessionId());
        }
    }

    /**
     * The position is in milliseconds. This requires initPlayer, because player is not
     * null-checked here.
     */
    public final void seek(long trackLength) {
        player.seekTo(trackLength);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        MI.o(audioSessionId, "Audio session ID changed to: ", "BacktrackitPlayer");
        // Simple check to avoid unnecessary processing
        if (audioSessionId == 0 || audioSessionId == C.AUDIO_SESSION_ID_UNSET  || audioSessionId == lastAudioSessionId) {
            return;
        }

        // Both effects are built for player.getAudioSessionId(), not the callback argument.
        // lastAudioSessionId advances only once a new equalizer is constructed, so if construction
        // throws, a later callback with the same ID tries again.
        Log.d("BacktrackitPlayer", "Audio session ID changed from " + lastAudioSessionId + " to " + audioSessionId);

        // Store the new session ID for future comparison
        try {
            // First, get the current audio session ID
            int currentAudioSessionId = player.getAudioSessionId();

            // If we have a valid session ID, create a new equalizer attached to that session
            if (currentAudioSessionId != C.AUDIO_SESSION_ID_UNSET) {
                // Release existing equalizer if it exists
                if (equalizer != null) {
                    // Release failures are swallowed so that a new equalizer is still created;
                    // only failures in the cast or the surrounding step are reported.
                    try {
                        AudioEffect effect = (Equalizer) equalizer.source;
                        if (effect != null) {
                            try {
                                effect.release();
                                equalizer.source = null;
                            } catch (Exception ignored) {
                            }
                        }
                        equalizer = null;
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // Create a new equalizer instance attached to the current session
                equalizer = new BackingTracksPlaylistPresenter(appContext, currentAudioSessionId);

                // Update the lastAudioSessionId
                lastAudioSessionId = currentAudioSessionId;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A separate try block, so a failure while building the equalizer still lets bass boost be
        // rebuilt.
        try {
            // First, get the current audio session ID
            int currentAudioSessionId = player.getAudioSessionId();

            // If we have a valid session ID, create a new bassboost instance attached to that session
            if (currentAudioSessionId != C.AUDIO_SESSION_ID_UNSET) {
                // Release existing bass boost if it exists
                if (bassBoost != null) {
                    try {
                        bassBoost.release();
                        bassBoost = null;
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

                // Create a new bassboost instance attached to the current session
                bassBoost = new BassBoost(1000, currentAudioSessionId);
                // The first BassBoost argument is the effect priority. The user's settings are
                // restored from preferences, defaulting to off with strength 0.
                bassBoost.setEnabled(((SharedPreferences) PreferencesHolder.getInstance(appContext).preferences).getBoolean("bassboostturnedon", false));
                bassBoost.setStrength((short) ((SharedPreferences) PreferencesHolder.getInstance(appContext).preferences).getInt("bassbooststrength", 0));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            if (!MusicService.loopEnabled) {
                // Skipped while looping, so durationMs keeps the last value recorded while looping
                // was off.
                this.durationMs = player.getDuration(); // return duration in milliseconds
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The error is only reported; the player is not released or retried here.
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
