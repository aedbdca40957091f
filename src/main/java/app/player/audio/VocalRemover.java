/*
 * Processes stereo 16-bit PCM by writing the scaled difference of left and right to both channels,
 * which cancels anything mixed equally into both; otherwise it copies samples through unchanged.
 * configure decides whether the format qualifies. vocalRemovalEnabled is read per buffer, so
 * toggling it affects the next queued buffer. Each queueInput fills one output buffer that
 * getOutput hands over once.
 */
package app.player.audio;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Vocal remover audio processor that reduces center-channel signals
 */
public final class VocalRemover implements AudioProcessor {

    public ByteBuffer scratchBuffer;
    public boolean vocalRemovalEnabled;
    public boolean inputEnded;
    public boolean active;
    public ByteBuffer outputBuffer;

    public VocalRemover() {
        scratchBuffer = EMPTY_BUFFER;
        this.outputBuffer = EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) {
        active = inputAudioFormat.channelCount == 2
                && inputAudioFormat.encoding == C.ENCODING_PCM_16BIT;
        int sampleRate = inputAudioFormat.sampleRate;
        return inputAudioFormat;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int frameCount = (limit - position);

        // frameCount is in bytes. The scratch buffer is reused, so output from an earlier call
        // must be read before the next queueInput.
        if (scratchBuffer.capacity() < frameCount) {
            scratchBuffer = ByteBuffer.allocateDirect(frameCount).order(ByteOrder.nativeOrder());
        } else {
            scratchBuffer.clear();
        }

        // Process stereo samples once both the vocalremover and active flags has been set to true
        if (vocalRemovalEnabled && active) {
            // Processes every complete 4-byte stereo frame up to the limit without reading past
            // the end.
            while (position + 4 <= limit) {
                int leftChannel = inputBuffer.getShort(position);
                int rightChannel = inputBuffer.getShort(position + 2);
                // Example: left 1000 and right 400 give 600 × 0.79 = 474 on both channels, and
                // equal channels give 0. The short cast keeps the low 16 bits, so differences
                // beyond the short range wrap instead of clipping.
                int outputSample = (int) ((leftChannel - rightChannel) * 0.79);

                short outputValue = (short) outputSample;
                scratchBuffer.putShort(outputValue);
                scratchBuffer.putShort(outputValue);
                position += 4;
            }
        // Pass through unmodified
        } else {
            while (position < limit) {
                short sample = inputBuffer.getShort(position);
                scratchBuffer.putShort(sample);
                position += 2;
            }
        }

        // Marks the whole input as consumed, whichever loop ran.
        inputBuffer.position(inputBuffer.limit());
        // Flipped so the consumer reads from 0 up to the bytes written.
        scratchBuffer.flip();
        outputBuffer = scratchBuffer;
    }

    // region : boilerplate function overrides

    @Override
    public void queueEndOfStream() {
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        var buffer = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return buffer;
    }

    @Override
    public boolean isEnded() {
        // An identity check, so this reports ended only once getOutput has taken the last filled
        // buffer.
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override public void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
    }

    @Override
    public void reset() {
        flush();
        scratchBuffer = EMPTY_BUFFER;
        active = false;
    }

    // endregion
}
