// Stand-in for the Play services connection result (library internal inlined in the app).
package connection;

import android.app.PendingIntent;

public final class PendingIntentHolder {
    public final int errorCode;
    public final PendingIntent resolution;

    public PendingIntentHolder(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }
}
