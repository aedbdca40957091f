/*
 * Runnable that applies one int value to a target object on the thread it is posted to, with mode
 * choosing how. Mode 0 writes an export percentage into a progress dialog, 1 hands the value to a
 * cursor loader and 2 does nothing. Mode 3 handles a scan failure code, and any other mode sets a
 * side sheet's state.
 */
package app.audio;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import app.loader.SimpleCursorLoader;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ProgressRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * Argument order is value, mode, target, which differs from the field order.
     */
    public ProgressRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }


    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        int value = this.value;
        switch (mode) {
            case 0:
                AlertDialog progress = (AlertDialog) target;
                // For example, value 42 shows "Exporting... 42%"; the value is shown as given,
                // with no clamping.
                String msg = "Exporting... " + value + "%";
                progress.setMessage(msg);
                return;
            case 1:
                SimpleCursorLoader simpleCursorLoader = (SimpleCursorLoader) target;
                simpleCursorLoader.notifyResult(value);
                return;
            case 2:
                // media3 1.4.1 has no audio session event, and its dispatcher's listener is private.
                return;
            case 3:
                no.nordicsemi.android.support.v18.scanner.d_2 scanCallback = (no.nordicsemi.android.support.v18.scanner.d_2) target;
                no.nordicsemi.android.support.v18.scanner.a_2 scanner = scanCallback.b;
                no.nordicsemi.android.support.v18.scanner.o_2 settings = scanner.g;
                no.nordicsemi.android.support.v18.scanner.j_2 callback = scanner.h;
                // Retry the scan once with the flag cleared, otherwise report the failure
                if (!settings.E || settings.y == 1) {
                    callback.onScanFailed(value);
                } else {
                    // The same settings object is passed to O with E now false, so if the
                    // restarted scan fails, it takes the onScanFailed branch.
                    settings.E = false;
                    no.nordicsemi.android.support.v18.scanner.b_2 scannerCompat = no.nordicsemi.android.support.v18.scanner.b_2.E();
                    // P is called on the callback before O restarts with the stored f and i
                    // values. Exceptions from either call are dropped, so a failed restart reports
                    // nothing here.
                    try {
                        scannerCompat.P(callback);
                    } catch (final Exception e) {
                    }
                    try {
                        scannerCompat.O(
                                scanner.f,
                                settings,
                                callback,
                                scanner.i);
                    } catch (final Exception e) {
                    }

                }
                return;
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // Settles the sheet to the state; the behavior skips the move if its view is gone.
                behavior.setState(value);
                return;
        }
    }
}
