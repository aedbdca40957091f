/*
 * Renderer factory that, in mode 0, takes its audio sink from the split-track service. A player
 * built with it renders decoded audio into the service's SplitTrackAudioSink instead of a device
 * output.
 */
package app.audio;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import kotlin.jvm.internal.Intrinsics;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

public final class SplitTrackRenderersFactory extends DefaultRenderersFactory {

    public final int mode;

    public Object source;

    public SplitTrackRenderersFactory(AudioshakeSplitTrackService audioshakeSplitTrackService) {
        super(audioshakeSplitTrackService);
        this.mode = 0;
        this.source = audioshakeSplitTrackService;
    }

    @Override
    public final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                SplitTrackAudioSink sink = ((AudioshakeSplitTrackService) this.source).sink;
                // The service's sink must be assigned before the player asks for renderers;
                // otherwise an uninitialized-property exception is thrown.
                if (sink != null) {
                    return sink;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sink");
                throw null;
            default:
                return (DefaultAudioSink) this.source;
        }
    }

    public SplitTrackRenderersFactory(Context context) {
        super(context);
        this.mode = 1;
    }
}
