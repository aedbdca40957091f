// Stand-in for media3-transformer's Effects (media3-transformer is not served): the audio
// processors an export runs the sound through, in order, and the video effects.
package androidx.media3.transformer;

import androidx.media3.common.Effect;
import androidx.media3.common.audio.AudioProcessor;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Effects {
    public final ImmutableList<AudioProcessor> audioProcessors;
    public final ImmutableList<Effect> videoEffects;

    public Effects(List<AudioProcessor> audioProcessors, List<Effect> videoEffects) {
        this.audioProcessors = ImmutableList.copyOf(audioProcessors);
        this.videoEffects = ImmutableList.copyOf(videoEffects);
    }
}
