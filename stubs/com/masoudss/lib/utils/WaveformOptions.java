package com.masoudss.lib.utils;

import android.util.Log;

/**
 * Stand-in for the WaveformSeekBar library's sample helpers (not on Maven Central): a decoding
 * error is logged.
 */
public final class WaveformOptions {
    private WaveformOptions() {}

    public static void a(Exception exception) {
        Log.e("WaveformOptions", "Could not read the audio samples", exception);
    }
}
