// Stand-in for a Play Billing internal (Play Billing is not served): the product-params builder
// (w_3 = product details, x = offer token) and the billing event logger (t), which drops events.
package com.android.billingclient.api;

public final class d_2 implements io.reactivex.rxjava3.core.SingleObserver {
    public final int kind;
    public Object w_3;
    public Object x;
    public Object target;
    public Object arg;

    public d_2(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * App role merged into this class: kinds 21 (any file) and 22 (split-track stem) observe one
     * DownloadService download. target is the service, arg the Downloadable; the result is the
     * Boolean of DownloadCallable, false when the download was cancelled.
     */
    public d_2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        ((com.zallatix.backtrackit.downloadservice.DownloadService) target).downloadDisposable = d;
    }

    @Override
    public void onSuccess(Object result) {
        com.zallatix.backtrackit.downloadservice.DownloadService service =
                (com.zallatix.backtrackit.downloadservice.DownloadService) target;
        service.downloadDisposable = null;
        if (Boolean.TRUE.equals(result)) {
            com.zallatix.backtrackit.downloadservice.DownloadService.handleDownloadComplete(service,
                    (com.zallatix.backtrackit.data.Downloadable) arg, 1);
        } else {
            // Cancelled: DownloadService already posted event 12; go on with the queue.
            service.removeNotification();
            service.startNextDownload();
        }
    }

    @Override
    public void onError(Throwable error) {
        com.zallatix.backtrackit.downloadservice.DownloadService service =
                (com.zallatix.backtrackit.downloadservice.DownloadService) target;
        service.downloadDisposable = null;
        com.zallatix.backtrackit.downloadservice.DownloadService.handleDownloadError(service,
                (com.zallatix.backtrackit.data.Downloadable) arg);
    }

    public void t(Object event) {
    }
}
