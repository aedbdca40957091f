// Stand-in for the Amplitude Android SDK's client (com.amplitude:android-sdk), which is not served
// here. Events are written to Logcat and not uploaded.
package com.amplitude.api;

import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {

    /** A null or blank event type is dropped with an error log, as the callers expect. */
    public void logEvent(String eventType, JSONObject eventProperties) {
        if (eventType == null || eventType.trim().isEmpty()) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            return;
        }
        // Only logged; Amplitude's client would queue the event and upload it in batches.
        Log.d("com.amplitude.api.AmplitudeClient", "Event " + eventType + " " + eventProperties);
    }
}
