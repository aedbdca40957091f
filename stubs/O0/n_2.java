// Stands in for the WebView support library's provider factory (androidx.webkit is not on the
// class path): the objects the WebView package hands out, and its start-up.
package O0;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface n_2 {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    /** The features the WebView package supports. */
    String[] d();

    /** Starts WebView up with the given config, reporting to the callback. */
    void e(C1.F_2 config, A5.g_2 callback);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();
}
