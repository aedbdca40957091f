// Stands in for the WebView support-library boundary interface of a start-up callback
// (androidx.webkit internals, not served).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewStartUpCallbackBoundaryInterface {
    void onSuccess(InvocationHandler result);
}
