// Stands in for Firebase Cloud Messaging's entry class (com.google.firebase:firebase-messaging is
// not served). a is the owning app and b its context; nothing here talks to Firebase.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    public K3.g_2 a;
    public Context b;

    /** Queues the sync task after the delay; the stand-in has no messaging backend, so it drops it. */
    public static void b(Object syncTask, long delaySeconds) {
    }
}
