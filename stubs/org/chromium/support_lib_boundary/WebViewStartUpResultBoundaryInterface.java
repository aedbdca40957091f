// Stands in for the WebView support-library boundary interface of a start-up result
// (androidx.webkit internals, not served).
package org.chromium.support_lib_boundary;

public interface WebViewStartUpResultBoundaryInterface {
    Long getTotalTimeInUiThreadMillis();
}
