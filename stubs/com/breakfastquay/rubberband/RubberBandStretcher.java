/*
 * Input flows one way: process appends raw frames, run resamples them by pitchScale and
 * overlap-adds Hann-windowed frames into the ready buffer, retrieve drains ready, and
 * queueEndOfStream flushes the tail; Rubber Band itself stretches with a phase vocoder rather than
 * plain overlap-add.
 */
package com.breakfastquay.rubberband;

import java.nio.ShortBuffer;

/**
 * Stand-in for the Rubber Band Library's JNI wrapper (com.breakfastquay.rubberband), whose
 * native code is not available here. Plain-Java time stretch and pitch shift of 16-bit PCM:
 * pitch by linear-interpolation resampling, tempo by Hann-windowed overlap-add. Only the members
 * the app calls; options are accepted and ignored.
 */
public class RubberBandStretcher {
    private static final int FRAME = 1024;
    private static final int HOP = FRAME / 2;

    private final int channels;
    private double timeRatio;
    private double pitchScale;
    private final float[] window = new float[FRAME];

    // Raw input, resampled input, overlap-add accumulator and finished output, per channel.
    private float[][] raw;
    private int rawCount;
    private double rawPos;
    private float[][] resampled;
    private int resampledCount;
    private double analysisPos;
    private float[][] accumulator;
    private float[][] ready;
    private int readyCount;
    // Output frames made so far, and the frames the input calls for (input frames times the time ratio).
    private long madeCount;
    private double wantedCount;

    public RubberBandStretcher(int sampleRate, int channels, int options, double timeRatio, double pitchScale) {
        this.channels = Math.max(1, channels);
        this.timeRatio = timeRatio;
        this.pitchScale = pitchScale;
        for (int i = 0; i < FRAME; i++) {
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / FRAME));
        }
        reset();
    }

    public void reset() {
        raw = new float[channels][FRAME];
        rawCount = 0;
        rawPos = 0;
        resampled = new float[channels][FRAME * 2];
        resampledCount = 0;
        analysisPos = 0;
        accumulator = new float[channels][FRAME];
        ready = new float[channels][FRAME];
        readyCount = 0;
        madeCount = 0;
        wantedCount = 0;
    }

    /** Frees what the stretcher holds; it is not used again. */
    public void dispose() {
        raw = resampled = accumulator = ready = null;
    }

    public void setTimeRatio(double ratio) {
        this.timeRatio = ratio;
    }

    public void setPitchScale(double scale) {
        this.pitchScale = scale;
    }

    /** Takes the interleaved samples left in input; the buffer's position is not moved. */
    public void process(ShortBuffer input, int channelCount, boolean isFinal) {
        int frames = input.remaining() / channels;
        int start = input.position();
        raw = ensure(raw, rawCount + frames);
        for (int f = 0; f < frames; f++) {
            for (int c = 0; c < channels; c++) {
                raw[c][rawCount + f] = input.get(start + f * channels + c) / 32768f;
            }
        }
        rawCount += frames;
        wantedCount += frames * timeRatio;
        run();
        if (isFinal) {
            queueEndOfStream();
        }
    }

    /**
     * Pads the tail with silence so every buffered sample reaches the output, then drops what the
     * padding added beyond the stretched length of the input.
     */
    public void queueEndOfStream() {
        resampled = ensure(resampled, resampledCount + FRAME);
        for (int c = 0; c < channels; c++) {
            java.util.Arrays.fill(resampled[c], resampledCount, resampledCount + FRAME, 0f);
        }
        resampledCount += FRAME;
        run();
        moveToReady(HOP);
        long extra = madeCount - Math.round(wantedCount);
        readyCount -= (int) Math.max(0, Math.min(readyCount, extra));
    }

    /** Frames ready to be retrieved. */
    public int available() {
        return readyCount;
    }

    /** Frames still needed before the next block of output can be made. */
    public int getSamplesRequired() {
        int needed = (int) Math.ceil((analysisPos + FRAME - resampledCount) * pitchScale);
        return Math.max(0, needed);
    }

    /** Writes up to the room left in output as interleaved samples; returns the frames written. */
    public int retrieve(ShortBuffer output, int channelCount) {
        int frames = Math.min(readyCount, output.remaining() / channels);
        for (int f = 0; f < frames; f++) {
            for (int c = 0; c < channels; c++) {
                float v = Math.max(-1f, Math.min(1f, ready[c][f]));
                output.put((short) Math.round(v * 32767f));
            }
        }
        for (int c = 0; c < channels; c++) {
            System.arraycopy(ready[c], frames, ready[c], 0, readyCount - frames);
        }
        readyCount -= frames;
        return frames;
    }

    private void run() {
        // Resampling by pitchScale shifts pitch and scales duration by 1 / pitchScale.
        double step = pitchScale > 0 ? pitchScale : 1.0;
        int count = Math.max(0, (int) Math.ceil((rawCount - 1 - rawPos) / step));
        resampled = ensure(resampled, resampledCount + count);
        for (int i = 0; i < count; i++) {
            int index = (int) rawPos;
            float frac = (float) (rawPos - index);
            for (int c = 0; c < channels; c++) {
                resampled[c][resampledCount + i] = raw[c][index] + (raw[c][index + 1] - raw[c][index]) * frac;
            }
            rawPos += step;
        }
        resampledCount += count;
        int usedRaw = Math.min((int) rawPos, rawCount);
        shift(raw, usedRaw, rawCount);
        rawCount -= usedRaw;
        rawPos -= usedRaw;

        // Overlap-add: frames read every HOP / stretch samples are laid down every HOP samples.
        double stretch = timeRatio * step;
        double analysisHop = stretch > 0 ? HOP / stretch : HOP;
        while (analysisPos + FRAME <= resampledCount) {
            int from = (int) analysisPos;
            for (int c = 0; c < channels; c++) {
                for (int i = 0; i < FRAME; i++) {
                    accumulator[c][i] += resampled[c][from + i] * window[i];
                }
            }
            moveToReady(HOP);
            analysisPos += analysisHop;
        }
        int used = Math.min((int) analysisPos, resampledCount);
        shift(resampled, used, resampledCount);
        resampledCount -= used;
        analysisPos -= used;
    }

    private void moveToReady(int frames) {
        ready = ensure(ready, readyCount + frames);
        for (int c = 0; c < channels; c++) {
            System.arraycopy(accumulator[c], 0, ready[c], readyCount, frames);
            System.arraycopy(accumulator[c], frames, accumulator[c], 0, FRAME - frames);
            java.util.Arrays.fill(accumulator[c], FRAME - frames, FRAME, 0f);
        }
        readyCount += frames;
        madeCount += frames;
    }

    private static void shift(float[][] buffers, int from, int count) {
        for (float[] buffer : buffers) {
            System.arraycopy(buffer, from, buffer, 0, count - from);
        }
    }

    private float[][] ensure(float[][] buffers, int size) {
        if (buffers[0].length >= size) {
            return buffers;
        }
        float[][] grown = new float[channels][Math.max(size, buffers[0].length * 2)];
        for (int c = 0; c < channels; c++) {
            System.arraycopy(buffers[c], 0, grown[c], 0, buffers[c].length);
        }
        return grown;
    }
}
