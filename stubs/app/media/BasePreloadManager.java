// Stands in for the preload-error step of media3's BasePreloadManager (the served media3 1.4.1
// has no preload errors): c hands the failure of one source to the manager.
package app.media;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.PreloadException;

public abstract class BasePreloadManager {
    public static void c(BasePreloadManager manager, PreloadException error, MediaSource source) {
        manager.onPreloadError(error, source);
    }

    /** The source could not be preloaded. */
    protected abstract void onPreloadError(PreloadException error, MediaSource source);
}
