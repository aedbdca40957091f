// Stand-in for a Play services Cloud Messaging request to the Play services app (library internal).
package app.messaging;

import android.os.Bundle;

public class MessageRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final int flags;

    public MessageRequest(int requestId, int what, Bundle data, int flags) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
