// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Owner of the ads noisy-audio receiver (kind 8); nothing of it is used.
package com.google.android.gms.internal.ads;

public class LI {
}
