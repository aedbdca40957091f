/*
 * Mixes separated stems back into one 16-bit stereo WAV file, each stem scaled by its own volume.
 * mixFourStems and mixTwoStems turn stem locations into files, check that they all exist and pass
 * (file, volume) pairs to mixTracks; a missing stem instead posts a failure notice to the listener
 * on the main thread. mixTracks writes a placeholder header via writeWavHeader, sums samples block
 * by block, posts progress, then patches the header sizes once the length is known.
 * createOutputFile supplies a uniquely named empty target file, or null on failure.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.billing.MusicUtils2;
import androidx.core.util.Pair;
import kotlin.jvm.internal.Ref.IntRef;

import com.google.android.gms.internal.measurement.M1;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StemMixer {

    /**
     * Bytes read per stem per pass; it must stay even because mixedBuffer holds one int per 16-bit
     * sample, i.e. 2048 slots for 4096 bytes.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Used only to write the header; the inputs' own formats are never read, so stems are assumed
     * to already be stereo 44.1 kHz 16-bit.
     */
    private static final int CHANNELS = 2;
    private static final int SAMPLE_RATE = 44100;

    /**
     * Shared main-looper handler; every listener notification goes through it, so callbacks run on
     * the main thread whichever thread does the mixing.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void mixFourStems(
            SplitTrackResult s,
            float vocalsVolume,
            float drumsVolume,
            float bassVolume,
            float guitarVolume,
            File outputFile,
            M1 listener
    ) {
        File vocalsFile = new File(s.vocals.replace("file://", ""));
        File drumsFile = new File(s.drums.replace("file://", ""));
        File bassFile = new File(s.bass.replace("file://", ""));
        // The "other" stem is the one scaled by guitarVolume.
        File otherFile = new File(s.other.replace("file://", ""));

        if (
                vocalsFile.exists() &&
                        drumsFile.exists() &&
                        bassFile.exists() &&
                        otherFile.exists()
        ) {
            mixTracks(
                    Arrays.asList(new Pair[]{
                            new Pair(vocalsFile, vocalsVolume),
                            new Pair(drumsFile, drumsVolume),
                            new Pair(bassFile, bassVolume),
                            new Pair(otherFile, guitarVolume)
                    }),
                    outputFile,
                    listener
            );
        } else {
            mainHandler.post(new ExportFailureNotifier(listener, 2));
        }
    }

    public static void mixTwoStems(
            SplitTrackResult s,
            float vocalsVolume,
            float musicVolume,
            File outputFile,
            M1 listener
    ) {
        File vocalsFile = new File(s.vocals.replace("file://", ""));
        File musicFile = new File(s.accompaniment.replace("file://", ""));

        if (
                vocalsFile.exists() && musicFile.exists()
        ) {
            mixTracks(
                    Arrays.asList(new Pair[]{
                            new Pair(vocalsFile, vocalsVolume),
                            new Pair(musicFile, musicVolume)
                    }),
                    outputFile,
                    listener
            );
        } else {
            mainHandler.post(new ExportFailureNotifier(listener, 1));
        }
    }

    public static File createOutputFile(Context context, String songTitle) {
        try {
            File backTrackItDir = MusicUtils2.getBacktrackitDir(context);
            backTrackItDir.mkdirs();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // String.valueOf turns a null title into "null"; characters not allowed in file names
            // and control characters 0x00–0x1F become underscores, e.g. "Rock/Pop: Live" becomes
            // "Rock_Pop_ Live".
            songTitle = String.valueOf(songTitle).replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_");
            String fileName = songTitle + "_mixed_" + timeStamp + "_backtrackit.wav";
            File outputFile = new File(backTrackItDir, fileName);
            // On a name clash a second currentTimeMillis reading is appended; that second name is
            // not checked again.
            if (outputFile.exists()) {
                outputFile = new File(
                        backTrackItDir,
                        songTitle + "_mixed_" + timeStamp + "_" + System.currentTimeMillis() + "_backtrackit.wav"
                );
            }
            outputFile.createNewFile();
            return outputFile;
        } catch (Exception e) {
            Log.e("StemMixer", "Failed to create output file", e);
            // Any exception while building or creating the file ends here, so callers must handle
            // a null result.
            return null;
        }
    }

    public static void mixTracks(
            List<Pair> tracks,
            File outputFile,
            M1 listener
    ) {
        try {
            List<FileInputStream> streams = new ArrayList<>();
            for (Pair track : tracks) {
                streams.add(new FileInputStream((File) track.first));
            }

            FileOutputStream fos = new FileOutputStream(outputFile);

            // Skip the 44-byte WAV headers of the inputs
            for (FileInputStream stream : streams) {
                // Assumes each input starts with a canonical 44-byte header followed directly by
                // sample data.
                stream.skip(44);
            }
            // A header with zero sizes reserves the first 44 bytes; the real sizes are patched in
            // after the loop.
            writeWavHeader(fos);

            // Process audio data
            byte[] buffer = new byte[BUFFER_SIZE];
            int[] mixedBuffer = new int[BUFFER_SIZE / 2];
            long totalBytes = 0;
            final IntRef lastReportedProgress = new IntRef();
            while (true) {
                // Clearing the accumulator each pass keeps sums from carrying over between blocks.
                Arrays.fill(mixedBuffer, 0, BUFFER_SIZE / 2, 0);
                boolean hasData = false;
                int maxBytesRead = 0;

                for (int i = 0; i < tracks.size(); i++) {
                    float volume = ((Number) tracks.get(i).second).floatValue();
                    // All stems share one read buffer, so each stem's samples are summed into
                    // mixedBuffer before the next stem's read overwrites it.
                    int bytesRead = streams.get(i).read(buffer);

                    // A stem that has ended returns -1 and adds nothing, so shorter stems fall
                    // silent while longer ones continue.
                    if (bytesRead > 0) {
                        maxBytesRead = Math.max(maxBytesRead, bytesRead);
                        for (int j = 0; j < bytesRead; j += 2) {
                            // A trailing odd byte is ignored
                            if (j + 1 < bytesRead) {
                                // Little-endian 16-bit: the low byte is masked to 0..255 and the
                                // high byte keeps its sign when shifted, e.g. bytes 0x34, 0x12
                                // give 4660, which at volume 0.5 adds 2330.
                                int sample = (buffer[j] & 0xFF) | (buffer[j + 1] << 8);
                                if (sample > 32767) sample -= 65536;
                                mixedBuffer[j / 2] += (int) (sample * volume);
                            }
                        }
                        hasData = true;
                    }
                }

                // The loop ends only when every stem returned no data in the same pass.
                if (!hasData) break;

                // The block is as long as the longest read this pass, e.g. reads of 4096 and 1000
                // bytes yield 4096 output bytes.
                byte[] outputBuffer = new byte[maxBytesRead];
                for (int i = 0; i < maxBytesRead; i += 2) {
                    int sample = mixedBuffer[i / 2];
                    // Sums are clamped to the 16-bit range, e.g. two full-volume samples of 30000
                    // give 60000, written as 32767; negatives are then offset by 65536 so both
                    // bytes come from an unsigned value.
                    if (sample < -32768) sample = -32768;
                    if (sample > 32767) sample = 32767;
                    if (sample < 0) sample += 65536;

                    outputBuffer[i] = (byte) (sample & 0xFF);
                    if (i + 1 < maxBytesRead) {
                        outputBuffer[i + 1] = (byte) ((sample >> 8) & 0xFF);
                    }
                }

                fos.write(outputBuffer, 0, outputBuffer.length);
                totalBytes += outputBuffer.length;

                // Every 102,400 output bytes raise this by one, e.g. 307,200 bytes give 3; posting
                // only on change keeps main-thread messages few.
                int progress = (int) ((totalBytes / 1024) / 100) % 100;
                if (progress != lastReportedProgress.element) {
                    lastReportedProgress.element = progress;
                    mainHandler.post(
                            new DispatchRunnable(listener, 2, lastReportedProgress)
                    );
                }
            }

            // Cleanup and update WAV header
            for (FileInputStream stream : streams) {
                stream.close();
            }
            fos.close();

            // RandomAccessFile writes big-endian, so reverseBytes produces the little-endian WAV
            // fields: offset 4 holds data size + 36, offset 40 the data size, e.g. 1,000,000 data
            // bytes store 1,000,036 and 1,000,000.
            RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
            raf.seek(4);
            raf.writeInt(Integer.reverseBytes((int) (totalBytes + 36)));
            raf.seek(40);
            raf.writeInt(Integer.reverseBytes((int) totalBytes));
            raf.close();

        } catch (IOException e) {
            // I/O failures reach the caller as unchecked exceptions; no failure notice is posted
            // to the listener here.
            throw new RuntimeException("Failed to mix audio files", e);
        }
    }

    /**
     * Builds the canonical 44-byte PCM header in little-endian order: format 1, two channels,
     * 44,100 Hz, byte rate 44,100 × 2 × 2 = 176,400, block align 4 and 16 bits per sample. Both
     * size fields stay zero until mixTracks patches them.
     */
    public static void writeWavHeader(FileOutputStream fos) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        long dataSize = 0;

        header.put("RIFF".getBytes());
        header.putInt((int) (dataSize + 36));
        header.put("WAVE".getBytes());
        header.put("fmt ".getBytes());
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) CHANNELS);
        header.putInt(SAMPLE_RATE);
        header.putInt(SAMPLE_RATE * CHANNELS * 2);
        header.putShort((short) (CHANNELS * 2));
        header.putShort((short) 16);
        header.put("data".getBytes());
        header.putInt((int) dataSize);

        fos.write(header.array());
    }
}
