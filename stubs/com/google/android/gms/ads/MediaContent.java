package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's media content of a native ad (not available here).
 * Only the type is needed: no ad, and so no content, is ever loaded.
 */
public interface MediaContent {
}
