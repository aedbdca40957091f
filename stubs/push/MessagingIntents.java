// Stands in for Firebase Cloud Messaging's notification-intent handling (firebase-messaging is not
// served): no messages arrive, so there is nothing to log or forward.
package push;

import android.content.Intent;

public final class MessagingIntents {
    private MessagingIntents() {
    }

    public static void handleIntent(Intent intent) {
    }
}
