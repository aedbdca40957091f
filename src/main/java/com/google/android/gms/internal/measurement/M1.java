package com.google.android.gms.internal.measurement;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.audio.ExportResultRunnable;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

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

    /** Kind 1, the split-tracks list holder (w is the SplitTracksListActivity): reloads the list. */
    public void q() {
        ((SplitTracksListActivity) this.w).loadSplitTracks();
    }

    /** Disk-cache key role: the key's SHA-256 digest in hex, the name of its cache file. */
    public String o(com.bumptech.glide.load.Key key) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(digest);
            return com.bumptech.glide.util.Util.sha256BytesToHex(digest.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Disk-cache write-lock role (w the held locks by key, x the pool of free ones): releases one
     * hold of the key's lock; a lock no longer held goes back to the pool, at most 10 kept.
     */
    public void v(String key) {
        diskcache.LockEntry entry;
        synchronized (this) {
            entry = (diskcache.LockEntry) ((java.util.HashMap) w).get(key);
            if (entry == null || entry.holdCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key);
            }
            entry.holdCount--;
            if (entry.holdCount == 0) {
                ((java.util.HashMap) w).remove(key);
                java.util.ArrayDeque free = ((pool.EntryPool) x).entries;
                synchronized (free) {
                    if (free.size() < 10) {
                        free.offer(entry);
                    }
                }
            }
        }
        entry.lock.unlock();
    }

    /** Reports a failed export on the activity's UI thread: closes the dialog, shows the message. */
    public void r(String message) {
        ((Activity) this.x).runOnUiThread(new ExportResultRunnable(this, (AlertDialog) this.w, message, 0));
    }
}
