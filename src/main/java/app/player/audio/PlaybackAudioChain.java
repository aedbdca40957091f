package app.player.audio;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;

/**
 * Exposes the tempo/pitch, silence skipping and vocal removal processors and honours skipSilence via the silence skipper.
 */
public final class PlaybackAudioChain implements DefaultAudioSink.AudioProcessorChain {
    public final SilenceSkippingAudioProcessor silenceSkipper;
    public final RubberBandProcessor tempoPitchProcessor;
    public final VocalRemover vocalRemover;
    public final AudioProcessor[] processors;

    public PlaybackAudioChain(RubberBandProcessor tempoPitchProcessor ,VocalRemover vocalRemover) {
        this.silenceSkipper = new SilenceSkippingAudioProcessor();
        this.tempoPitchProcessor = tempoPitchProcessor;
        this.vocalRemover = vocalRemover;
        // Order matters: tempo and pitch run first, then silence skipping, then vocal removal on
        // the stretched PCM.
        this.processors = new AudioProcessor[]{
                this.tempoPitchProcessor,
                this.silenceSkipper,
                this.vocalRemover
        };
    }

    @Override
    public PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters) {
        // The new value is pushed live to an existing stretcher and also marked dirty, so the next
        // flush rebuilds with the same value.
        if (tempoPitchProcessor.pitch != playbackParameters.pitch) {
            tempoPitchProcessor.pitch = playbackParameters.pitch;
            if(tempoPitchProcessor.stretcher != null)
                tempoPitchProcessor.stretcher.setPitchScale(tempoPitchProcessor.pitch);
            tempoPitchProcessor.stretcherDirty = true;
        }

        if (tempoPitchProcessor.speed != playbackParameters.speed) {
            // Stored as the inverse time ratio. For example, playback speed 2 gives a ratio of
            // 0.5. The comparison above tests the stored ratio against the raw speed, so it is
            // true for most speeds.
            tempoPitchProcessor.speed = 1 / playbackParameters.speed;
            if(tempoPitchProcessor.stretcher != null)
                tempoPitchProcessor.stretcher.setTimeRatio(1d / playbackParameters.speed);
            tempoPitchProcessor.stretcherDirty = true;
        }
        return playbackParameters;
    }

    @Override
    public boolean applySkipSilenceEnabled(boolean skipSilenceEnabled) {
        silenceSkipper.setEnabled(skipSilenceEnabled);
        return skipSilenceEnabled;
    }

    @Override
    public long getMediaDuration(long playoutDuration) {
        long adjustedDuration;
        // Below 1024 output bytes, the ratio of bytes counted so far is too small to use, so the
        // duration is scaled by the time ratio instead.
        if (tempoPitchProcessor.outputFrames >= 1024){
            long inputFramesUntilFlush =
                    tempoPitchProcessor.inputFrames
                            - Assertions.checkNotNull(tempoPitchProcessor.stretcher).getSamplesRequired();
            long framesRemaining = tempoPitchProcessor.outputFrames;
            int outputSampleRate = tempoPitchProcessor.activeOutputFormat.sampleRate;
            int inputSampleRate = tempoPitchProcessor.activeInputFormat.sampleRate;
            // Scales playout time by input over output bytes; the sample rates are
            // cross-multiplied when forcedSampleRate changed the output rate.
            adjustedDuration =
                    outputSampleRate == inputSampleRate
                            ? Util.scaleLargeTimestamp(
                            playoutDuration, inputFramesUntilFlush, framesRemaining)
                            : Util.scaleLargeTimestamp(
                            playoutDuration,
                            inputFramesUntilFlush * outputSampleRate,
                            framesRemaining * inputSampleRate);
        }else{
            adjustedDuration = (long) ((double) tempoPitchProcessor.speed * playoutDuration);
        }
        return adjustedDuration;
    }

    @Override
    public long getSkippedOutputFrameCount() {
        return silenceSkipper.getSkippedFrames();
    }

    @Override
    public AudioProcessor[] getAudioProcessors() {
        return processors;
    }
}
