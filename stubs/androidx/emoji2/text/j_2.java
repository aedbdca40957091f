// Stands in for emoji2's loader callback (an anonymous class there) that passes the result on to
// the caller's callback and then shuts the loading executor down.
package androidx.emoji2.text;

import app.support.WorkUtils;

import java.util.concurrent.ThreadPoolExecutor;

public final class j_2 extends G2.f_2 {
    public final WorkUtils callback;
    public final ThreadPoolExecutor executor;

    public j_2(WorkUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
