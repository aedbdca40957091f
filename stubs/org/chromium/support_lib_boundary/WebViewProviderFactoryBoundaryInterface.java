package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * Stand-in for the WebView support library's provider factory boundary interface: the entry
 * point through which the WebView APK hands out its provider objects.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    String[] getSupportedFeatures();

    void startUpWebView(InvocationHandler config, InvocationHandler callback);

    InvocationHandler getProfileStore();

    InvocationHandler getStatics();
}
