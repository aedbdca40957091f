/*
 * Because it extends IOException, a catch of IOException placed before a catch of this type would
 * treat a cancel as a failed download.
 */
package downloads;

import java.io.IOException;

/**
 * Thrown by DownloadService.downloadFile between reads once a cancel was requested; it is caught
 * there and reported as a cancelled download (event 12).
 */
public final class DownloadCancelledException extends IOException {
    /**
     * The message is fixed, so every cancel reads the same.
     */
    public DownloadCancelledException() {
        super("Download cancelled");
    }
}
