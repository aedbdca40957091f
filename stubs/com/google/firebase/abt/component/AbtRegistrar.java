package com.google.firebase.abt.component;

import components.ComponentContainer;

/**
 * Stand-in for the Firebase A/B testing component factory. The SDK is not here, so it hands out
 * no component.
 */
public final class AbtRegistrar {
    private AbtRegistrar() {}

    public static Object a(ComponentContainer container) {
        return null;
    }
}
