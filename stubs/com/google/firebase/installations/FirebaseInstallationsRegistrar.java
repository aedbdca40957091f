// Stands in for Firebase's installations registrar (Firebase is not served): no installations
// service exists, so the factory gives none.
package com.google.firebase.installations;

import components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
