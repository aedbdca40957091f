/*
 * Gives the secondary player its default audio renderers plus one extra renderer on a new sink,
 * and stores both that sink and the default sink on the owning DualPlayer. The extra renderer
 * comes after the defaults, so AudioTrackSelector assigns it a later audio track group than
 * theirs.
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

public final class SecondaryRenderersFactory extends DefaultRenderersFactory {
    public final DualPlayer owner;

    public SecondaryRenderersFactory(DualPlayer owner, Context ctx) {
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

        AudioProcessor[] procA = new AudioProcessor[0];
        DualPlayer player = owner;
        player.externalAudioSink = audioSink;
        // Built like the primary factory's sinks, with no custom processors and fixed default
        // capabilities rather than device-detected ones.
        player.secondarySink = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                .setAudioProcessors(procA)
                .build();

        // Returns no media clock, leaving the playback clock to the other renderers or the
        // player's standalone clock.
        out.add(new NullClockAudioRenderer(context, mediaCodecSelector, player.secondarySink));
    }
}
