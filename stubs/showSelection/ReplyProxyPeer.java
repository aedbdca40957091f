// Stand-in for androidx.webkit's JavaScript reply proxy (androidx.webkit internals, not served):
// the peer kept for one reply boundary, which posts replies back to the page.
package showSelection;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxyPeer {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxyPeer(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
