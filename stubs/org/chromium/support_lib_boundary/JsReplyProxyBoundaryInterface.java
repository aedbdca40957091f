// Stands in for the WebView support-library boundary interface of a JavaScript reply proxy
// (androidx.webkit internals, not served).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creator);
}
