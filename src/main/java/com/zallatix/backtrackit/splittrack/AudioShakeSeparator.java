/*
 * Wraps a native stem-separation engine behind an opaque long handle. The constructor runs the
 * native library initializer, reads a model asset fully into a byte array, and passes it to a
 * native constructor along with the sample rate, frame count and channel count. It stores the
 * handle that constructor returns. Every public method forwards that handle to a private native
 * method. release destroys the native instance and sets the field to 0, so it belongs after all
 * other calls.
 */
package com.zallatix.backtrackit.splittrack;

import app.audio.NativeLibLoader;

import app.support.WorkUtils;

import startup.NativeLibInitializer;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AudioShakeSeparator {
    public final int framesNeeded;
    public long nativeHandle;

    public AudioShakeSeparator(String assetName, int sampleRate, int framesNeeded, AudioshakeSplitTrackService audioshakeSplitTrackService, int channelCount) {
        this.framesNeeded = framesNeeded;
        try {
            NativeLibLoader nativeLibLoader = new NativeLibLoader();
            // Runs before the asset read and the native constructor, so the native side is
            // initialized before this class makes its first native call.
            new NativeLibInitializer(nativeLibLoader).run();

            InputStream open = audioshakeSplitTrackService.getAssets().open(assetName);
            byte[] readAllBytes = WorkUtils.readAllBytes(open);

            this.nativeHandle = constructor("YOUR_CLIENT_ID", "YOUR_LICENSE_KEY", readAllBytes, sampleRate, framesNeeded, channelCount);
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves the constructor through this rethrow. Returning
            // RuntimeException only lets the call be written as a throw statement, so the compiler
            // treats the constructor as ending here.
            throw sneakyThrow(throwable);
        }
    }

    private final native long constructor(String clientId, String licenseKey, byte[] modelData, int sampleRate, int framesNeeded, int channelCount);

    private final native void destructor(long handle);

    private final native String getBackendName(long handle);

    private final native int getFramesNeeded(long handle);

    private final native String getInitializationError(long handle);

    private final native int getNumberOfChannels(long handle);

    private final native int getNumberOfStems(long handle);

    private final native int getOutputSamplerate(long handle);

    private final native String getStemName(long handle, int index);

    private final native void prepareForNewContent(long handle, int sampleRate, int channelCount);

    private final native ByteBuffer[] process(ByteBuffer byteBuffer, int frames, long handle);

    public final void release() {
        destructor(this.nativeHandle);
        this.nativeHandle = 0L;
    }

    public final String readInitializationError() {
        return getInitializationError(this.nativeHandle);
    }

    public final int stemCount() {
        return getNumberOfStems(this.nativeHandle);
    }

    public final int outputSampleRate() {
        return getOutputSamplerate(this.nativeHandle);
    }

    public final String stemName(int index) {
        return getStemName(this.nativeHandle, index);
    }

    public final ByteBuffer[] separate(ByteBuffer byteBuffer) {
        // Always passes the framesNeeded fixed at construction, not a count taken from the buffer.
        return process(byteBuffer, this.framesNeeded, this.nativeHandle);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
