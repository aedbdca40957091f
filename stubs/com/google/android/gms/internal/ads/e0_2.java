// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Seek map handed to an extractor output.
package com.google.android.gms.internal.ads;

public interface e0_2 {
}
