/*
 * Builds small WAV files for tests. tone() renders a 440 Hz sine as 16-bit samples at 8000 per
 * second, and write() wraps any PCM bytes in a 44-byte RIFF header. WAV fields are little-endian,
 * but DataOutputStream writes big-endian, so every int and short is byte-reversed first.
 */
package com.zallatix.backtrackit;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes the tests' songs: a 440 Hz tone, 8 kHz 16-bit mono WAV. */
public final class TestWav {
    private TestWav() {
    }

    /** So many samples of the tone, as little-endian 16-bit PCM. */
    public static byte[] tone(int samples) {
        // Two bytes per sample; samples * 2 overflows int past about a billion samples.
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            // Peak 8000 of the 32767 range; i / 8000 is time in seconds, so at i = 2 the phase is
            // 2π·440·2/8000 ≈ 0.69 rad.
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return pcm.array();
    }

    /** Thirty seconds of the tone. */
    public static File write(File file) throws IOException {
        // 8000 samples a second for 30 seconds is 240000 samples, 480000 bytes.
        return write(file, tone(8000 * 30));
    }

    public static File write(File file, byte[] pcm) throws IOException {
        int rate = 8000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // The RIFF size counts everything after this field: the remaining 36 header bytes plus
            // the data.
            out.writeInt(Integer.reverseBytes(36 + pcm.length));
            out.writeBytes("WAVEfmt ");
            // fmt chunk: size 16, format 1 (PCM), one channel, the rate, byte rate rate * 2 =
            // 16000, block align 2 and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(pcm.length));
            out.write(pcm);
        }
        return file;
    }
}
