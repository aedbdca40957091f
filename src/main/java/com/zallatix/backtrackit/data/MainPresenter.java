/*
 * Feeds song-list results from reactive streams into a BackingTracksPlaylistPresenter and its
 * view, with one class serving several loads told apart by kind. Every subscription handle goes
 * into the presenter's disposable field. Each emission or single result replaces the presenter's
 * tracks and fills its displayedTracks list, which is then handed to the view cast as TracksView.
 * Errors are logged, and they reach the view, cast as SongsView, only when nothing is displayed
 * yet. The view object therefore has to implement both interfaces.
 */
package com.zallatix.backtrackit.data;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.ads.loader.BackingTracksPlaylistPresenter;

import app.ui2.BasePreviewActivity;

import android.util.Log;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.ArrayList;

public final class MainPresenter implements Observer, SingleObserver {
    // 0 and 1 load songs, the other kind loads playlist rows
    public final int kind;
    /**
     * The view field of this presenter is cast to BasePreviewActivity and then to TracksView or
     * SongsView, so a view lacking either interface fails with ClassCastException.
     */
    public final BackingTracksPlaylistPresenter presenter;

    public MainPresenter(BackingTracksPlaylistPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        // Completion needs no work, because each onNext has already pushed its list to the view.
        int i = this.kind;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Every kind writes the same field, so a newer subscription replaces the handle of an
        // older one.
        switch (this.kind) {
            case 0:
            default:
                ((BackingTracksPlaylistPresenter) this.presenter).disposable = disposable;
                return;
            case 1:
                ((BackingTracksPlaylistPresenter) this.presenter).disposable = disposable;
                return;
            case 2:
                ((BackingTracksPlaylistPresenter) this.presenter).disposable = disposable;
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        // Only kind 0 takes the first branch; every other kind, including 1, takes the
        // playlist-row branch.
        switch (this.kind) {
            case 0: {
                TracksResult result = (TracksResult) obj;
                ArrayList<BackingTrack> tracks = result.tracks;
                BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
                playlistPresenter.tracks = tracks;
                // The first emission creates displayedTracks and calls showTracks; later ones
                // clear and refill that same list and call updateTracks, so the view keeps one
                // list instance. Example: emissions of 3 and then 5 tracks give showTracks with 3
                // items, then updateTracks with the same list now holding 5.
                if (((ArrayList) playlistPresenter.displayedTracks) == null) {
                    playlistPresenter.displayedTracks = new ArrayList();
                    ((ArrayList) playlistPresenter.displayedTracks).addAll(result.tracks);
                    BasePreviewActivity view = (BasePreviewActivity) playlistPresenter.view;
                    ((ArrayList) playlistPresenter.displayedTracks).size();
                    ((TracksView) view).showTracks((ArrayList) playlistPresenter.displayedTracks);
                    return;
                }
                ((ArrayList) playlistPresenter.displayedTracks).clear();
                ((ArrayList) playlistPresenter.displayedTracks).addAll(result.tracks);
                BasePreviewActivity view = (BasePreviewActivity) playlistPresenter.view;
                ((ArrayList) playlistPresenter.displayedTracks).size();
                ((TracksView) view).updateTracks((ArrayList) playlistPresenter.displayedTracks);
                return;
            }
            default: {
                TracksResult result = (TracksResult) obj;
                ArrayList<BackingTrack> tracks = result.tracks;
                BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
                playlistPresenter.tracks = tracks;
                // The flag is set before the tracks are copied, so the objects the view receives,
                // which the tracks field also points to, are already marked.
                for (BackingTrack backingTrack : tracks) {
                    backingTrack.showAsPlaylistRow = true;
                }
                if (((ArrayList) playlistPresenter.displayedTracks) == null) {
                    playlistPresenter.displayedTracks = new ArrayList();
                    ((ArrayList) playlistPresenter.displayedTracks).addAll(result.tracks);
                    BasePreviewActivity view = (BasePreviewActivity) playlistPresenter.view;
                    ((ArrayList) playlistPresenter.displayedTracks).size();
                    ((TracksView) view).showTracks((ArrayList) playlistPresenter.displayedTracks);
                    return;
                }
                ((ArrayList) playlistPresenter.displayedTracks).clear();
                ((ArrayList) playlistPresenter.displayedTracks).addAll(result.tracks);
                BasePreviewActivity view = (BasePreviewActivity) playlistPresenter.view;
                ((ArrayList) playlistPresenter.displayedTracks).size();
                ((TracksView) view).updateTracks((ArrayList) playlistPresenter.displayedTracks);
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // All three branches differ only in the log text. The error reaches the view only when
        // displayedTracks is null or empty, so a failed refresh keeps tracks that were already
        // shown.
        switch (this.kind) {
            case 0: {
                Log.e("MainPresenter", "Error loading songs", th);
                BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
                // With no view attached, the error is only logged.
                if (((BasePreviewActivity) playlistPresenter.view) != null) {
                    ArrayList displayed = (ArrayList) playlistPresenter.displayedTracks;
                    if (displayed == null || displayed.isEmpty()) {
                        ((SongsView) ((BasePreviewActivity) playlistPresenter.view)).showErrorMessage(R.string.error_loading_songs);
                    }
                }
                return;
            }
            case 1: {
                Log.e("MainPresenter", "Error loading songs", th);
                BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
                if (((BasePreviewActivity) playlistPresenter.view) != null) {
                    ArrayList displayed = (ArrayList) playlistPresenter.displayedTracks;
                    if (displayed == null || displayed.isEmpty()) {
                        ((SongsView) ((BasePreviewActivity) playlistPresenter.view)).showErrorMessage(R.string.error_loading_songs);
                    }
                }
                return;
            }
            // This branch also checks for a missing view and for tracks already shown.
            default: {
                Log.e("MainPresenter", "Error loading favorite btracks", th);
                BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
                if (((BasePreviewActivity) playlistPresenter.view) != null) {
                    ArrayList displayed = (ArrayList) playlistPresenter.displayedTracks;
                    if (displayed == null || displayed.isEmpty()) {
                        ((SongsView) ((BasePreviewActivity) playlistPresenter.view)).showErrorMessage(R.string.error_loading_songs);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Unlike onNext, every success allocates a fresh displayedTracks list and always calls
        // showTracks, whatever the kind. The view is not null-checked here, so it must already be
        // set.
        ArrayList<BackingTrack> tracks = (ArrayList) obj;
        BackingTracksPlaylistPresenter playlistPresenter = (BackingTracksPlaylistPresenter) this.presenter;
        playlistPresenter.tracks = tracks;
        playlistPresenter.displayedTracks = new ArrayList();
        ((ArrayList) playlistPresenter.displayedTracks).addAll(tracks);
        BasePreviewActivity view = (BasePreviewActivity) playlistPresenter.view;
        ((ArrayList) playlistPresenter.displayedTracks).size();
        ((TracksView) view).showTracks((ArrayList) playlistPresenter.displayedTracks);
    }
}
