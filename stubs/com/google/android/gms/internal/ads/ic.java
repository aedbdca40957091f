// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** Flags source; no request is sent. */
public class ic {
    public Object a(JSONObject request) {
        return lD.w;
    }
}
