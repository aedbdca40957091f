/*
 * Click handler for one search result in SearchDialogFragment. Mode 0 logs the click and opens the
 * result's URL in a custom tab. Every other mode copies the result's key and tempo into the
 * dialog's song, starts an update action on the io scheduler, asks the dialog's listener to
 * refresh, and dismisses the dialog.
 */
package app.ralrerix;

import android.view.View;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;

import java.util.Objects;

import app.compat.CompatUtils;


import app.download.MultiRoleHandler;

import app.billing.MusicUtils;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui.StatusBarUtils;

import com.zallatix.backtrackit.data.songanalyser.SearchResult;

public final class ResultClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its target is cast to SearchDialogFragment in both branches, so this listener only works
     * with handlers that wrap that dialog.
     */
    public final MultiRoleHandler holder;
    public final SearchResult result;

    public ResultClickListener(MultiRoleHandler fragment, SearchResult result, int i) {
        this.mode = i;
        this.holder = fragment;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) this.holder.target;
                MusicUtils.logEvent2(searchDialogFragment.getContext(), "User clicked on results in key/tempo");
                StatusBarUtils.openCustomTab(searchDialogFragment.getContext(), this.result.getUrl());
                return;
            default:
                SearchDialogFragment searchDialogFragment2 = (SearchDialogFragment) this.holder.target;
                SearchResult searchResultObject = this.result;
                // An empty key leaves the song's existing key in place.
                if (!searchResultObject.getKey().isEmpty()) {
                    searchDialogFragment2.songFile.key = searchResultObject.getKey();
                }
                // Only tempos above 50 are copied. For example, a result of 120 sets bpm to 120,
                // while 50 or 0 leaves bpm unchanged.
                if (searchResultObject.getTempo() > 50) {
                    searchDialogFragment2.songFile.bpm = searchResultObject.getTempo();
                }
                // Run the update action on the IO scheduler
                androidx.media3.exoplayer.trackselection.a_2 updateAction = new androidx.media3.exoplayer.trackselection.a_2(18,
                        searchDialogFragment2);
                Completable completable = Completable.fromAction(updateAction);
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(scheduler, "scheduler is null");
                CompletableObserver callback = new EmptyCompletableObserver();
                try {
                    // Nothing waits for completion, so refresh and dismiss below can run before
                    // the background action has finished.
                    completable.subscribeOn(scheduler).subscribe(callback);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    CompatUtils.reportError(th);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                // Called before dismiss; onDestroy clears dismissListener, so afterwards no
                // refresh could reach the popup.
                UpdateListener updateListener = searchDialogFragment2.dismissListener;
                if (updateListener != null) {
                    updateListener.refresh();
                }
                searchDialogFragment2.dismiss();
                return;
        }
    }
}
