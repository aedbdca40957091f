// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import future.PendingResult;

/** A finished ads future. */
public final class lD implements PendingResult {
    public static final lD w = new lD();
}
