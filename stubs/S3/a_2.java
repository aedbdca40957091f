// Stand-in for a minified library internal: a thread task with its priority and optional
// StrictMode policy.
package S3;

import android.os.StrictMode;

public class a_2 {
    public final int x;
    public final StrictMode.ThreadPolicy y;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.x = priority;
        this.y = policy;
    }
}
