/*
 * Each run copies DownloadService's static progress value into the banner's bar. While a file id
 * is set, it also posts a DownloadHideTask that wraps this runnable on the view's handler, 500 ms
 * later.
 */
package androidx.activity;

import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.taltavel.ui.customviews.DownloadProgressView;

import viewsupport.DownloadHideTask;

/**
 * Runnable holder of the app. Kind 2 (the only one in use) is DownloadProgressView's progress
 * callback: it copies DownloadService.downloadProgress to the banner's bar and runs again every
 * 500 ms while a download is running.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DownloadProgressView view = (DownloadProgressView) this.target;
        view.progressBar.setProgress(DownloadService.downloadProgress);
        String fileId = DownloadService.currentFileId;
        // A null or empty id ends the chain: nothing more is posted and the bar keeps its last
        // value.
        if (fileId != null && fileId.length() > 0) {
            view.handler.postDelayed(new DownloadHideTask(this, 0), 500);
        }
    }
}
