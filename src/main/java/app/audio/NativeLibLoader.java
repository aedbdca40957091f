/*
 * Loads the audioshake native library and then the example library when invoked, and returns Unit.
 */
package app.audio;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NativeLibLoader implements Function0 {
    @Override
    public final Object invoke() {
        System.loadLibrary("audioshake");
        System.loadLibrary("example");
        return Unit.INSTANCE;
    }
}
