// Stand-in for Firebase Installations (not served): no id or token is ever issued.
package app.installations;

import app.tasks.PendingResult;

public final class InstallationsClient {
    public PendingResult getId() {
        return PendingResult.failed(new IllegalStateException("Firebase Installations unavailable"));
    }

    public PendingResult getToken() {
        return PendingResult.failed(new IllegalStateException("Firebase Installations unavailable"));
    }
}
