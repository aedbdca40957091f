package org.chromium.support_lib_boundary;

/**
 * Stand-in for the WebView support library's WebViewProviderBoundaryInterface; the WebView provider object is only
 * handed on, no member of it is called here.
 */
public interface WebViewProviderBoundaryInterface {
}
