// Stand-in for a minified Play services client internal that the ads SDK uses (not served under
// this name); only what app.ads.loader.BackingTracksPlaylistPresenter uses.
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;

/** A service client. The service is not available here: connecting reports a failure. */
public abstract class f_2 {
    private final c_2 failureListener;

    protected f_2(c_2 failureListener) {
        this.failureListener = failureListener;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }

    public void checkAvailabilityAndConnect() {
        failureListener.j(null);
    }

    public Object getService() throws DeadObjectException {
        throw new IllegalStateException("Not connected");
    }
}
