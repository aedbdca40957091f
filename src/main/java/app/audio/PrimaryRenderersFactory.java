/*
 * Adds three extra audio renderers to the primary player's default renderer set, each writing to
 * its own newly built sink. It records the default sink plus the three new ones on the owning
 * DualPlayer. Because the defaults are added first, AudioTrackSelector gives them the earliest
 * audio track groups and the extra renderers the following ones.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

public final class PrimaryRenderersFactory extends DefaultRenderersFactory {
    public final DualPlayer owner;

    public PrimaryRenderersFactory(DualPlayer owner, Context ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public final void buildAudioRenderers(
            Context context,
            int extensionRendererMode,
            MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback,
            AudioSink audioSink,
            Handler eventHandler,
            AudioRendererEventListener eventListener,
            ArrayList<Renderer> out) {
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out);

        // An empty processor array means the new sinks get no custom audio processors; one array
        // serves all three builders.
        AudioProcessor[] procA = new AudioProcessor[0];
        DualPlayer player = owner;
        player.baseAudioSink = audioSink;

        // The sinks use fixed default capabilities instead of capabilities detected from the
        // device.
        player.audioSinkA = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                .setAudioProcessors(procA)
                .build();
        player.audioSinkB = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                .setAudioProcessors(procA)
                .build();
        player.audioSinkC = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                .setAudioProcessors(procA)
                .build();

        // These renderers report no media clock, since ExoPlayer fails when more than one enabled
        // renderer supplies its own clock.
        out.add(new NullClockAudioRenderer(context, mediaCodecSelector, player.audioSinkA));
        out.add(new NullClockAudioRenderer(context, mediaCodecSelector, player.audioSinkB));
        out.add(new NullClockAudioRenderer(context, mediaCodecSelector, player.audioSinkC));
    }
}
