// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Audio attributes handed to the ads player's audio-capabilities check (receiver kind 9).
package com.google.android.gms.internal.ads;

public class ag {
}
