package app.audio;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

/**
 * Audio renderer that returns a null MediaClock,
 * so it does not provide a media clock of its own.
 */
public final class NullClockAudioRenderer extends MediaCodecAudioRenderer {

    public NullClockAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, DefaultAudioSink audioSink) {
        // No DRM session manager and no event handler or listener are passed, so this renderer
        // reports no audio events.
        super(context, mediaCodecSelector, null, null, audioSink);
    }

    /**
     * With no clock from these renderers, playback position comes from another clock source, such
     * as the default audio renderer or the player's standalone clock.
     */
    @Override
    @Nullable
    public MediaClock getMediaClock() {
        return null;
    }
}
