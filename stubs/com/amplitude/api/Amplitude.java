// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which is not served here.
// Gives the one shared client.
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
