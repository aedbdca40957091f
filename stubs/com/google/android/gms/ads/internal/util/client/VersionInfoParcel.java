// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.ads.internal.util.client;

/** The ads SDK version; afmaVersion is sent with the flags request. */
public final class VersionInfoParcel {
    public String afmaVersion;
}
