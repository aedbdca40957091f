// Stands in for Firebase's datatransport registrar (Firebase is not served): no transport factory
// exists, so each factory gives none.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }

    public static Object b(ComponentContainer container) {
        return null;
    }

    public static Object c(ComponentContainer container) {
        return null;
    }
}
