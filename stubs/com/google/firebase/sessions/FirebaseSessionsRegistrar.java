package com.google.firebase.sessions;

import components.ComponentContainer;

/**
 * Stand-in for the Firebase Sessions component factories. The sessions SDK is not here, so each
 * factory hands out no component.
 */
public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {}

    public static Object a(ComponentContainer container) {
        return null;
    }

    public static Object b(ComponentContainer container) {
        return null;
    }

    public static Object c(ComponentContainer container) {
        return null;
    }

    public static Object d(ComponentContainer container) {
        return null;
    }

    public static Object e(ComponentContainer container) {
        return null;
    }

    public static Object f(ComponentContainer container) {
        return null;
    }
}
