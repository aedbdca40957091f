package com.masoudss.lib.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the WaveformSeekBar library's sample helpers (not on Maven Central): a decoding
 * error is logged; getSampleFrom decodes the audio and gives one peak amplitude per 100 ms.
 */
public final class WaveformOptions {
    private WaveformOptions() {}

    public static void a(Exception exception) {
        Log.e("WaveformOptions", "Could not read the audio samples", exception);
    }

    public static void getSampleFrom(Context context, String pathOrUrl, Function1<int[], ?> onSuccess) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(pathOrUrl);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            if (format == null) {
                throw new IllegalArgumentException("No audio track in " + pathOrUrl);
            }
            int block = format.getInteger(MediaFormat.KEY_SAMPLE_RATE) / 10
                    * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            List<Integer> peaks = new ArrayList<>();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            int peak = 0;
            int count = 0;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        inputDone = size < 0;
                        codec.queueInputBuffer(in, 0, Math.max(size, 0), extractor.getSampleTime(),
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        extractor.advance();
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer pcm = codec.getOutputBuffer(out).order(ByteOrder.LITTLE_ENDIAN);
                    for (int i = info.offset; i + 1 < info.offset + info.size; i += 2) {
                        peak = Math.max(peak, Math.abs(pcm.getShort(i)));
                        if (++count == block) {
                            peaks.add(peak);
                            peak = 0;
                            count = 0;
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            int[] samples = new int[peaks.size()];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = peaks.get(i);
            }
            onSuccess.invoke(samples);
        } catch (Exception e) {
            a(e);
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }
}
