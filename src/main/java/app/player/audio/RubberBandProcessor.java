/*
 * Time-stretches and pitch-shifts 16-bit PCM through a native RubberBandStretcher inside the
 * ExoPlayer audio processor chain. configure records the formats and marks the stretcher stale.
 * flush then makes those formats active and either builds a new stretcher from the current speed
 * and pitch or resets the existing one. queueInput pushes samples in, getOutput pulls whatever the
 * stretcher has ready, and isEnded waits for end of stream plus a drained stretcher. queueInput
 * needs a prior flush, since it rejects a null stretcher.
 */
package app.player.audio;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;

import com.breakfastquay.rubberband.RubberBandStretcher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class RubberBandProcessor implements AudioProcessor {
    public AudioFormat inputFormat = AudioFormat.NOT_SET;
    public AudioFormat outputFormat = AudioFormat.NOT_SET;
    public AudioFormat activeInputFormat = AudioFormat.NOT_SET;
    public AudioFormat activeOutputFormat = AudioFormat.NOT_SET;
    public RubberBandStretcher stretcher;
    public ByteBuffer outputByteBuffer;
    public ShortBuffer outputShortBuffer;
    public ByteBuffer pendingOutput;
    /**
     * Speed and pitch are read only when flush builds a stretcher, and that happens only after
     * configure marks it stale. Changing them alone does not alter output that is already running.
     */
    public float speed = 1.0f;
    public float pitch = 1.0f;
    /**
     * -1 keeps the input sample rate; any other value becomes the output rate that configure
     * reports.
     */
    public int forcedSampleRate = -1;
    /**
     * Both counters accumulate byte counts: queueInput adds input bytes, and getOutput adds frames
     * × channels × 2.
     */
    public long inputFrames;
    public long outputFrames;

    public boolean inputEnded;
    public boolean stretcherDirty;

    public RubberBandProcessor() {
        outputByteBuffer = EMPTY_BUFFER;
        outputShortBuffer = outputByteBuffer.asShortBuffer();
        pendingOutput = EMPTY_BUFFER;
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }

        var sampleRate = forcedSampleRate == -1 ? inputAudioFormat.sampleRate : forcedSampleRate;

        this.inputFormat = inputAudioFormat;
        this.outputFormat =
                new AudioFormat(
                        sampleRate,
                        inputAudioFormat.channelCount,
                        C.ENCODING_PCM_16BIT
                );

        stretcherDirty = true;
        return outputFormat;
    }

    @Override
    public boolean isActive() {
        int outputSampleRate = outputFormat.sampleRate;
        int inputSampleRate = inputFormat.sampleRate;
        Math.abs(speed - 1.0f);
        Math.abs(pitch - 1.0f);
        // Always true, so the sink keeps this processor in the chain even at a speed and pitch of
        // 1.0.
        return true;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) return;

        var s = Assertions.checkNotNull(stretcher);
        // The short view starts at the current position but does not move the parent buffer, hence
        // the manual advance below. For example, 4096 bytes of stereo are 2048 shorts, or 1024
        // frames.
        var sh = inputBuffer.asShortBuffer();
        var n = inputBuffer.remaining();
        inputFrames += n;

        // final stays false; end of stream reaches the stretcher only through queueEndOfStream.
        s.process(sh, activeInputFormat.channelCount, /*final=*/false);
        inputBuffer.position(inputBuffer.position() + n);
    }

    @Override
    public void flush() {
        isActive();
        // Formats take effect only here, so a configure without a following flush leaves
        // queueInput and getOutput on the old formats.
        activeInputFormat = inputFormat;
        activeOutputFormat = outputFormat;

        if (stretcherDirty) {
            if (stretcher != null) {
                stretcher.dispose();
            }
            stretcher = new RubberBandStretcher(
                    activeInputFormat.sampleRate,
                    activeInputFormat.channelCount,
                    33554433,
                    speed, // time ratio
                    pitch  // pitch ratio (1.0f keeps pitch)
            );
            stretcherDirty = false;
        } else if (stretcher != null) {
            stretcher.reset();
        }

        pendingOutput = EMPTY_BUFFER;
        inputFrames = 0;
        outputFrames = 0;
        inputEnded = false;
    }

    @Override
    public void queueEndOfStream() {
        var s = stretcher;
        if (s != null) {
            s.queueEndOfStream();
        }
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        var s = stretcher;
        var channels = activeInputFormat.channelCount;
        if (s != null) {
            int frames = s.available();
            if (frames > 0) {
                // Samples take two bytes each, so 512 stereo frames need 2048 bytes. The direct
                // buffer grows only when it is too small and is otherwise cleared and reused, so
                // each returned buffer must be consumed before the next call.
                if ((outputByteBuffer.capacity()) < frames * channels * 2) {
                    outputByteBuffer = ByteBuffer.allocateDirect(frames * channels * 2)
                            .order(ByteOrder.nativeOrder());
                    outputShortBuffer = outputByteBuffer.asShortBuffer();
                } else {
                    outputByteBuffer.clear();
                    outputShortBuffer.clear();
                }

                int n = s.retrieve(outputShortBuffer, channels);
                outputFrames += (long) n * channels * 2;
                outputByteBuffer.limit(n * channels * 2);
                pendingOutput = outputByteBuffer;
            }
        }
        var result = pendingOutput;
        // Cleared after being handed out, so the same samples are never returned twice.
        pendingOutput = EMPTY_BUFFER;
        return result;
    }

    @Override
    public boolean isEnded() {
        // Reports ended once end of stream is queued and the stretcher holds no more output.
        var s = stretcher;
        return inputEnded && !pendingOutput.hasRemaining() && (s == null || s.available() <= 0);
    }

    @Override
    public void reset() {
        speed = 1.0f;
        pitch = 1.0f;

        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;

        outputByteBuffer = EMPTY_BUFFER;
        outputShortBuffer = outputByteBuffer.asShortBuffer();
        pendingOutput = EMPTY_BUFFER;

        forcedSampleRate = -1;
        // No stretcher exists after reset, so configure and then flush must run again before any
        // input.
        stretcherDirty = false;
        if (stretcher != null) {
            stretcher.dispose();
        }
        stretcher = null;
        inputFrames = 0;
        outputFrames = 0;
        inputEnded = false;
    }
}
