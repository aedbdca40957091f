package com.google.android.gms.internal.measurement;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.audio.ExportResultRunnable;

/**
 * Holder shared by several jobs, told apart by kind. Kind 3 is the stem export callback:
 * x is the SplitTrackActivity, w its progress dialog.
 */
public final class M1 {
    public final int kind;
    public final Object w;
    public final Object x;

    public M1(Object x, int kind, Object w) {
        this.x = x;
        this.kind = kind;
        this.w = w;
    }

    /** Reports a failed export on the activity's UI thread: closes the dialog, shows the message. */
    public void r(String message) {
        ((Activity) this.x).runOnUiThread(new ExportResultRunnable(this, (AlertDialog) this.w, message, 0));
    }
}
