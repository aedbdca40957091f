// Stands in for Google's User Messaging Platform consent information (the UMP SDK is not served).
package com.google.android.ump;

public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
}
