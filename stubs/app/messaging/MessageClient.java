// Stand-in for the Play services Cloud Messaging client (library internal, not served): there is no
// Play services app to talk to, so each request fails at once.
package app.messaging;

import android.content.Context;

import async.AsyncResult;

public class MessageClient {
    private static MessageClient instance;

    public final Context context;
    /** The id of the next request; taken under this client's monitor. */
    public int nextRequestId;

    private MessageClient(Context context) {
        this.context = context;
    }

    public static synchronized MessageClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessageClient(context.getApplicationContext());
        }
        return instance;
    }

    public AsyncResult send(MessageRequest request) {
        AsyncResult result = new AsyncResult();
        result.setException(new java.io.IOException("MISSING_INSTANCEID_SERVICE"));
        return result;
    }
}
