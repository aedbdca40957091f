/*
 * The loaded flag is static, so the once-per-process rule holds across all instances, whatever
 * loader each one holds.
 */
package startup;

import kotlin.jvm.functions.Function0;

/**
 * Runs a native-library loader once per process; later runs do nothing.
 */
public final class NativeLibInitializer implements Runnable {
    private static boolean loaded;
    private final Function0 loader;

    public NativeLibInitializer(Function0 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        synchronized (NativeLibInitializer.class) {
            if (!loaded) {
                // loaded is set only after invoke returns, so a loader that throws leaves it false
                // and the next run tries again. The class lock makes concurrent runs wait.
                loader.invoke();
                loaded = true;
            }
        }
    }
}
