// Stand-in for the Play services looper-bound handler (internal, not served).
package app.os;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
