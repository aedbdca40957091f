// Stands in for the WebView support-library boundary interface of a message port
// (androidx.webkit internals, not served).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
