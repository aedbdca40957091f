/*
 * Passes a fixed failure message to the callback's r method: code 0 reports that the output file
 * could not be created, and every other code reports missing source files.
 */
package app.audio;

import com.google.android.gms.internal.measurement.M1;

public final class ExportFailureNotifier implements Runnable {
    public final int code;
    public final M1 callback;

    public ExportFailureNotifier(M1 m1, int i) {
        this.code = i;
        this.callback = m1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 0:
                this.callback.r("Failed to create output file");
                return;
            case 1:
                this.callback.r("Source files not found");
                return;
            default:
                this.callback.r("Source files not found");
                return;
        }
    }
}
