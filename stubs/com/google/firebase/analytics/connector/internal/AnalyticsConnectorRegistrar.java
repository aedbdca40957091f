// Stands in for Firebase's analytics connector registrar (Firebase is not served): there is no
// analytics connector, so its factory gives none.
package com.google.firebase.analytics.connector.internal;

import components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
