/*
 * Inflates layouts with the parent's context, appends a number to a prefix, and debug-logs a
 * number.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a class of the Google Mobile Ads SDK (not available here) that the app's minified
 * build used as the home of a few shared helpers (inflating a layout, joining a prefix and a
 * number, logging a number); only those helpers are provided.
 */
public final class MI {
    private MI() {
    }

    /** Inflates layout with the context of parent, into root when attach is true. */
    public static View j(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Returns prefix followed by value. */
    public static String k(int value, String prefix) {
        return prefix + value;
    }

    /** Logs message followed by value at debug level under tag. */
    public static void o(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
