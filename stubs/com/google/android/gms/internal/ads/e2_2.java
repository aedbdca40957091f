// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Object type map used to wrap track outputs.
package com.google.android.gms.internal.ads;

public final class e2_2 {
}
