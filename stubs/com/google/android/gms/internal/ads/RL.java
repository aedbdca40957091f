// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Audio capabilities of the ads player (receiver kind 9).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

public class RL {
    public static RL b(Context context, Intent intent, ag attributes, AudioDeviceInfo device) {
        return new RL();
    }
}
