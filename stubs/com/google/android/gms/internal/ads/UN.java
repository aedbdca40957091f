// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Track selector that built the parameters.
package com.google.android.gms.internal.ads;

public final class UN {
}
