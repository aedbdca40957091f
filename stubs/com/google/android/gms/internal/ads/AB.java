// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Base type of the immutable list helpers.
package com.google.android.gms.internal.ads;

public class AB {
}
