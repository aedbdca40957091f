// Stands in for Google's User Messaging Platform entry point (the UMP SDK is not served). With no
// consent service there is no consent form, so privacy options are never required.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return () -> ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
