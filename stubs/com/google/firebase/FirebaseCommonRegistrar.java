package com.google.firebase;

/**
 * Stand-in for the Firebase common registrar's value cleaning: makes a value safe for a
 * user-agent entry.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
