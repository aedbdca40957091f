// Stand-in for a minified Play services client internal that the ads SDK uses (not served under
// this name); only what app.ads.loader.BackingTracksPlaylistPresenter uses.
package com.google.android.gms.common.internal;

import android.os.Bundle;

/** Connection callbacks. */
public interface b_2 {
    void p(Bundle bundle);

    void o(int cause);
}
