// Stand-in for an R8-merged callable of androidx.webkit (not served) under the name the code uses;
// kind 3 makes the reply proxy peer for its JsReplyProxyBoundaryInterface target.
package tasks;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import java.util.concurrent.Callable;

import showSelection.ReplyProxyPeer;

public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final Object target;

    public IndexedCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        if (this.kind == 3) {
            return new ReplyProxyPeer((JsReplyProxyBoundaryInterface) this.target);
        }
        throw new UnsupportedOperationException("kind " + this.kind);
    }
}
