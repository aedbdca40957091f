/*
 * Carries a kind plus target and arg, and serves two flows. As a SingleObserver it follows one
 * DownloadService download: onSubscribe hands the Disposable to the service, and onSuccess or
 * onError clears it before completing, moving on or reporting the error. As an
 * ObservableOnSubscribe it runs the song analysis loop, emitting the list position of every song
 * it updated.
 */
package com.android.billingclient.api;

/**
 * A merged class of the app, named in Play Billing's package: the app's own roles (kind 11 the
 * songs analysis, kinds 21/22 a DownloadService download's observer) and the holders the first
 * commit builds under kinds 20 and 21; Play Billing's roles come from the stand-in it extends.
 */
public final class d_2 extends MergedBillingRoles implements io.reactivex.rxjava3.core.SingleObserver,
        io.reactivex.rxjava3.core.ObservableOnSubscribe {
    public final int kind;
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
        super(kind, target, arg);
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** The edit-text role of app.dispatch.TaskDispatcher (kind 21): holds the EditText. */
    public d_2(android.widget.EditText editText) {
        // Also uses kind 21, but only target is set here; arg stays null.
        this.kind = 21;
        this.target = editText;
    }

    /** Kind 20: a built custom-tabs launch, target the Intent, arg the start-animation Bundle. */
    public d_2(android.content.Intent intent, android.os.Bundle startBundle, int kind, boolean flag) {
        this.kind = kind;
        this.target = intent;
        this.arg = startBundle;
    }

    /**
     * The Disposable is kept on the service so the service can dispose the running download;
     * onSuccess and onError set it back to null.
     */
    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        ((com.zallatix.backtrackit.downloadservice.DownloadService) target).downloadDisposable = d;
    }

    @Override
    public void onSuccess(Object result) {
        com.zallatix.backtrackit.downloadservice.DownloadService service =
                (com.zallatix.backtrackit.downloadservice.DownloadService) target;
        // Cleared first, so the service no longer sees a download running while it handles the
        // result below.
        service.downloadDisposable = null;
        if (Boolean.TRUE.equals(result)) {
            com.zallatix.backtrackit.downloadservice.DownloadService.handleDownloadComplete(service,
                    (com.zallatix.backtrackit.data.Downloadable) arg, 1);
        } else {
            // Cancelled: DownloadService already posted event 12; go on with the queue.
            service.removeNotification();
            // The notification is removed before the next queued download starts.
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

    /**
     * App role kind 11: analyses all songs of the songs list (target the AnalysisTask, arg the
     * song list). Each song with neither key nor bpm is looked up on the track analysis server
     * like the lookup dialog does; a found key or tempo above 50 is stored and the song's
     * position is emitted; a song the server does not know is skipped, and a failed lookup ends
     * the run with its error. Setting AnalysisTask.stopped ends the run after the current song.
     */
    @Override
    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        com.zallatix.backtrackit.data.AnalysisTask task = (com.zallatix.backtrackit.data.AnalysisTask) target;
        java.util.List songs = (java.util.List) arg;
        // The stop flag and disposal are checked before each song, so a stop takes effect once the
        // current lookup returns.
        for (int i = 0; i < songs.size() && !task.stopped && !emitter.isDisposed(); i++) {
            com.zallatix.backtrackit.objects.SongFile song = (com.zallatix.backtrackit.objects.SongFile) songs.get(i);
            // Songs with a bpm above zero or a non-blank key are left alone.
            if (song.bpm > 0 || (song.key != null && !song.key.trim().isEmpty())) {
                continue;
            }
            String query = song.getTitle();
            // The title alone must pass isValidQuery. The artist is added only when the longer
            // query also passes; otherwise the title is searched by itself.
            if (!app.ralrerix.SearchDialogFragment.isValidQuery(24, query)) {
                continue;
            }
            String withArtist = query + " " + song.getArtistName();
            if (app.ralrerix.SearchDialogFragment.isValidQuery(40, withArtist)) {
                query = withArtist;
            }
            // The lookup runs synchronously on the subscribing thread. Any exception from it or
            // from the update ends the run through tryOnError, which drops the error instead of
            // passing it to the global RxJava handler when the subscriber has already disposed.
            try {
                com.zallatix.backtrackit.data.songanalyser.SearchResult result =
                        (com.zallatix.backtrackit.data.songanalyser.SearchResult)
                                new lookup.TrackSearchCallable(query, 4, song).call();
                boolean changed = false;
                if (result.getKey() != null && !result.getKey().isEmpty()) {
                    song.key = result.getKey();
                    changed = true;
                }
                if (result.getTempo() > 50) {
                    song.bpm = result.getTempo();
                    changed = true;
                }
                if (changed) {
                    com.zallatix.BacktrackitApp.databaseHelper.getSongFileDao().update(song);
                    // The list position i is emitted only after the database update, so an
                    // observer reading the song sees the stored values.
                    emitter.onNext(i);
                }
            } catch (Exception e) {
                // The server could not be reached or its answer not read: the run ends in error.
                emitter.tryOnError(e);
                return;
            }
        }
        // Also reached after a stop or disposal; onComplete on a disposed emitter is ignored.
        emitter.onComplete();
    }
}
