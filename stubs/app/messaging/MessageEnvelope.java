// Stand-in for the Play services Cloud Messaging received message (library internal, not served).
package app.messaging;

import android.content.Intent;

public class MessageEnvelope {
    public final Intent intent;

    public MessageEnvelope(Intent intent) {
        this.intent = intent;
    }
}
