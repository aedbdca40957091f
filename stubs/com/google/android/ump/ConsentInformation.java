// Stands in for Google's User Messaging Platform consent information (the UMP SDK is not served).
package com.google.android.ump;

public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    /** With no consent service, consent is never required, so ads may be requested. */
    default boolean canRequestAds() {
        return true;
    }
}
