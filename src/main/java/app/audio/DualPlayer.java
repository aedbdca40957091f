/*
 * Builds, once per process, a pair of ExoPlayers that loop their playlists. This object listens to
 * both players and holds the audio sinks that their renderer factories create. Callers get it
 * through getInstance and pick between the two players with useSecondary via activePlayer.
 */
package app.audio;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public final class DualPlayer implements Player.Listener {
    public boolean useSecondary = false;
    public static DualPlayer instance;
    public final ExoPlayer primaryPlayer;
    public final ExoPlayer secondaryPlayer;
    public final DefaultMediaSourceFactory mediaSourceFactory;
    public SplitTrackResult splitResult;

    /**
     * Each player gets its own selector, renderers factory and load control. Both load controls
     * use a 50 s minimum and maximum buffer, 4 s before playback starts and 8 s after a rebuffer.
     */
    public DualPlayer(Context ctx) {
        mediaSourceFactory = new DefaultMediaSourceFactory(ctx);

        AudioTrackSelector sel = new AudioTrackSelector();
        AudioTrackSelector sel2 = new AudioTrackSelector();
        PrimaryRenderersFactory primaryFactory = new PrimaryRenderersFactory(this, ctx);
        SecondaryRenderersFactory secondaryFactory = new SecondaryRenderersFactory(this, ctx);
        DefaultLoadControl lc = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(50000, 50000, 4000, 8000)
                .build();
        DefaultLoadControl lc2 = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(50000, 50000, 4000, 8000)
                .build();

        // Building a player makes its factory create renderers, which is when the sink fields
        // below are filled in.
        primaryPlayer = new ExoPlayer.Builder(ctx, primaryFactory).setTrackSelector(sel).setLoadControl(lc).setWakeMode(C.WAKE_MODE_NETWORK).build();
        primaryPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        primaryPlayer.addListener(this);

        secondaryPlayer = new ExoPlayer.Builder(ctx, secondaryFactory).setTrackSelector(sel2).setLoadControl(lc2).setWakeMode(C.WAKE_MODE_NETWORK).build();
        secondaryPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        secondaryPlayer.addListener(this);
    }

    /**
     * Synchronized so concurrent first calls create one instance; using the application context
     * keeps the singleton from holding the caller's own context.
     */
    public static synchronized DualPlayer getInstance(ContextWrapper ctx) {
        if (instance == null) {
            instance = new DualPlayer(ctx.getApplicationContext());
        }
        return instance;
    }

    public final ExoPlayer activePlayer() {
        return useSecondary ? secondaryPlayer : primaryPlayer;
    }

    public float gain1 = 1f;
    public float gain2 = 1f;
    public float gain3 = 1f;
    public float gain4 = 1f;
    public float gain5 = 1f;
    public float gain6 = 1f;
    /**
     * baseAudioSink and sinks A to C come from PrimaryRenderersFactory; secondarySink and
     * externalAudioSink come from SecondaryRenderersFactory.
     */
    public AudioSink baseAudioSink;
    public DefaultAudioSink audioSinkA;
    public DefaultAudioSink audioSinkB;
    public DefaultAudioSink audioSinkC;
    public DefaultAudioSink secondarySink;
    public AudioSink externalAudioSink;
}
