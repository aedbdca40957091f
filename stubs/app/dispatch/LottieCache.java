// Stand-in for two library internals merged under one name (the Lottie library and androidx.webkit
// start-up internals are not on the class path).
package app.dispatch;

import android.content.Context;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Two roles, as TaskDispatcher uses it: the network cache of Lottie files (a temp file per url,
 * renamed once parsed), and the WebView start-up result handed on to start-up listeners.
 */
public final class LottieCache implements N0.d_2 {
    private final Context context;
    private final WebViewStartUpResultBoundaryInterface startUpResult;

    public LottieCache(Context context) {
        this.context = context;
        this.startUpResult = null;
    }

    public LottieCache(WebViewStartUpResultBoundaryInterface startUpResult) {
        this.context = null;
        this.startUpResult = startUpResult;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return startUpResult == null ? null : startUpResult.getTotalTimeInUiThreadMillis();
    }

    /** The cache file name: the url with its non-word characters replaced, plus the extension. */
    public static String buildCacheName(String url, LottieFormat format, boolean isTemp) {
        String extension = isTemp ? ".temp" + format.extension : format.extension;
        return "lottie_cache_" + url.replaceAll("\\W+", "") + extension;
    }

    public File getCacheDir() {
        File dir = new File(context.getCacheDir(), "lottie_network_cache");
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Copies the stream into the url's temp cache file and returns that file. */
    public File writeTempFile(String url, InputStream stream, LottieFormat format) throws IOException {
        File file = new File(getCacheDir(), buildCacheName(url, format, true));
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            stream.close();
        }
        return file;
    }
}
