package org.chromium.support_lib_boundary;

import java.util.concurrent.Executor;

/**
 * Stand-in for the WebView support library's start-up config boundary interface.
 */
public interface WebViewStartUpConfigBoundaryInterface {
    Executor getBackgroundExecutor();

    boolean shouldRunUiThreadStartUpTasks();
}
