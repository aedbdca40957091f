// Stand-in for a minified Play services client internal that the ads SDK uses (not served under
// this name); only what app.ads.loader.BackingTracksPlaylistPresenter uses.
package com.google.android.gms.common.internal;

import connection.PendingIntentHolder;

/** Connection failure callback. */
public interface c_2 {
    void j(PendingIntentHolder result);
}
