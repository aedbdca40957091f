package app.audio;

import functions.NoArgFunction;
import result.VoidResult;

/**
 * Loads the native libraries in order; a missing library throws UnsatisfiedLinkError.
 */
public final class NativeLibLoader implements NoArgFunction {
    @Override
    public final Object load() {
        System.loadLibrary("audioshake");
        System.loadLibrary("example");
        return VoidResult.INSTANCE;
    }
}
