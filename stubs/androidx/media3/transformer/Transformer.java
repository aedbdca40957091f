// Stand-in for media3-transformer's Transformer (media3-transformer is not served). It exports the
// audio of one local item: decodes it with the platform codecs, runs the item's audio processors
// and writes 16-bit PCM in a WAV container to the output path. Listeners are called on the main
// thread.
package androidx.media3.transformer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessingPipeline;
import androidx.media3.common.audio.AudioProcessor;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;
    public static final int PROGRESS_STATE_UNAVAILABLE = 3;

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(context, listeners);
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    /**
     * Listeners always run on the main looper here, while media3's Transformer calls them on the
     * looper of the thread that built it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread exportThread;
    private volatile int progress = -1;

    private Transformer(Context context, List<Listener> listeners) {
        this.context = context;
        this.listeners = new ArrayList<>(listeners);
    }

    public void start(EditedMediaItem editedMediaItem, String path) {
        // Unlike media3's Transformer, this does not check that start is called on the thread that
        // built the transformer.
        if (exportThread != null) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        progress = -1;
        exportThread = new Thread(() -> export(editedMediaItem, path), "Transformer");
        exportThread.start();
    }

    public int getProgress(ProgressHolder progressHolder) {
        if (exportThread == null) {
            return PROGRESS_STATE_NOT_STARTED;
        }
        if (progress < 0) {
            return PROGRESS_STATE_UNAVAILABLE;
        }
        progressHolder.progress = progress;
        return PROGRESS_STATE_AVAILABLE;
    }

    private void export(EditedMediaItem item, String path) {
        Composition composition = new Composition(item);
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            extractor.setDataSource(context, item.mediaItem.localConfiguration.uri, null);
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
                throw new IOException("No audio track in " + item.mediaItem.localConfiguration.uri);
            }
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : C.TIME_UNSET;
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();

            // media3's Transformer writes an MP4 file, while here raw PCM follows a 44-byte
            // placeholder for the WAV header.
            out.setLength(0);
            out.write(new byte[44]);
            // Only the item's audio processors run, and its video effects are never applied,
            // unlike media3's Transformer.
            AudioProcessingPipeline pipeline = new AudioProcessingPipeline(item.effects.audioProcessors);
            AudioProcessor.AudioFormat outputFormat = null;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, 10000);
                if (outIndex < 0) {
                    continue;
                }
                if (outputFormat == null) {
                    MediaFormat decoded = decoder.getOutputFormat();
                    outputFormat = pipeline.configure(new AudioProcessor.AudioFormat(
                            decoded.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                            decoded.getInteger(MediaFormat.KEY_CHANNEL_COUNT), C.ENCODING_PCM_16BIT));
                    pipeline.flush();
                }
                ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                if (pipeline.isOperational()) {
                    while (buffer.hasRemaining()) {
                        pipeline.queueInput(buffer);
                        write(out, pipeline.getOutput());
                    }
                } else {
                    write(out, buffer);
                }
                if (durationUs > 0) {
                    progress = (int) Math.min(99, info.presentationTimeUs * 100 / durationUs);
                }
                decoder.releaseOutputBuffer(outIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
            if (pipeline.isOperational()) {
                pipeline.queueEndOfStream();
                while (!pipeline.isEnded()) {
                    write(out, pipeline.getOutput());
                }
            }
            writeWavHeader(out, outputFormat);
            long size = out.length();
            finish(() -> {
                for (Listener listener : listeners) {
                    listener.onCompleted(composition, new ExportResult(size));
                }
            });
        } catch (Exception e) {
            ExportException exception = new ExportException("Export failed", e);
            finish(() -> {
                for (Listener listener : listeners) {
                    // Reports a size of 0 on failure, while media3's ExportResult uses
                    // C.LENGTH_UNSET for an unknown size.
                    listener.onError(composition, new ExportResult(0), exception);
                }
            });
        } finally {
            if (decoder != null) {
                decoder.release();
            }
            extractor.release();
        }
    }

    private void finish(Runnable callListeners) {
        mainHandler.post(() -> {
            exportThread = null;
            callListeners.run();
        });
    }

    private static void write(RandomAccessFile out, ByteBuffer buffer) throws IOException {
        int count = buffer.remaining();
        if (count == 0) {
            return;
        }
        byte[] bytes = new byte[count];
        buffer.get(bytes);
        out.write(bytes);
    }

    private static void writeWavHeader(RandomAccessFile out, AudioProcessor.AudioFormat format) throws IOException {
        int channels = format == null ? 2 : format.channelCount;
        int sampleRate = format == null ? 44100 : format.sampleRate;
        int dataSize = (int) (out.length() - 44);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        out.seek(0);
        out.write(header.array());
    }
}
