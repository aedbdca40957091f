/*
 * call does the same work for both kinds: it blocks until downloadFile returns and boxes its
 * boolean result.
 */
package tasks;

import com.zallatix.backtrackit.data.Downloadable;
import com.zallatix.backtrackit.downloadservice.DownloadService;

import java.util.concurrent.Callable;

/**
 * Runs one download of DownloadService off the main thread. Kind 5 is a split-track stem, kind 6
 * any other file; both save through downloadFile and return whether the file was completed
 * (false when cancelled).
 */
public final class DownloadCallable implements Callable {
    public final DownloadService service;
    public final int kind;
    public final Downloadable file;

    public DownloadCallable(DownloadService service, int kind, Downloadable file) {
        this.service = service;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public Object call() throws Exception {
        // Any exception that downloadFile does not handle itself propagates out of call to whoever
        // runs this Callable.
        return Boolean.valueOf(this.service.downloadFile(this.file));
    }
}
