/*
 * Turns the results of single-value reactive calls for the loops screen into updates of that
 * screen, with the kind field choosing which call an instance serves. For kind 0 the subscription
 * handle is kept on the presenter, and a loaded list either fills the recycler or shows a no-loops
 * message. For the other kinds a Boolean result becomes a toast, and a true result calls the
 * presenter's u method. Every failure uses the error_loading_songs text, either on the screen or
 * as a toast.
 */
package com.zallatix.backtrackit.data;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.home.adapter.TrackListAdapter;

import android.support.v4.media.session.p;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.billing.MusicUtils2;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.LoopsListActivity;

import java.util.ArrayList;

public final class LoopsListPresenter implements SingleObserver {
    // 0 loads the loops, the other kinds report a change to the list and reload it on success
    public final int kind;
    /**
     * Every callback casts this to p and reads its w field as a LoopsListActivity, so w must hold
     * that activity before any result arrives.
     */
    public final p presenter;

    public LoopsListPresenter(p presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the loading call keeps its handle, in the presenter's x field; calls of kind 1 and
        // above leave no handle behind.
        switch (this.kind) {
            case 0:
                ((p) this.presenter).x = disposable;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // A failed load logs the throwable and puts the error text into the empty message view,
        // adjusting it and the loading bar. A failed change only shows a toast and leaves the list
        // as it is.
        switch (this.kind) {
            case 0:
                Log.e("LoopsListPresenter:", "Error loading loops", th);
                LoopsListActivity loopsListActivity = (LoopsListActivity) ((p) this.presenter).w;
                loopsListActivity.emptyMessageView.setText(loopsListActivity.getString(R.string.error_loading_songs));
                loopsListActivity.emptyMessageView.setVisibility(0);
                loopsListActivity.loadingBar.setVisibility(8);
                return;
            case 1:
                MusicUtils2.showToast(BacktrackitApp.instance, 0, ((LoopsListActivity) ((p) this.presenter).w).getString(R.string.error_loading_songs));
                return;
            default:
                MusicUtils2.showToast(BacktrackitApp.instance, 0, ((LoopsListActivity) ((p) this.presenter).w).getString(R.string.error_loading_songs));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // The result is stored on the presenter and then copied into a new list, so the
                // adapter gets its own list object rather than the stored one.
                ArrayList loops = (ArrayList) obj;
                p loopsPresenter = (p) this.presenter;
                loopsPresenter.y = loops;
                ArrayList loopsCopy = new ArrayList();
                loopsCopy.addAll((ArrayList) loopsPresenter.y);
                LoopsListActivity loopsListActivity = (LoopsListActivity) loopsPresenter.w;
                loopsListActivity.loadingBar.setVisibility(8);
                // A non-empty copy gets a new TrackListAdapter and a LinearLayoutManager whose
                // orientation also sets the divider direction. An empty copy swaps the recycler
                // for the no_loops_found text.
                if (!loopsCopy.isEmpty()) {
                    loopsListActivity.loopAdapter = new TrackListAdapter(loopsCopy, loopsListActivity, null, null);
                    loopsListActivity.loopsRecycler.setVisibility(0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(loopsListActivity, 1, false);
                    loopsListActivity.loopsRecycler.setLayoutManager(linearLayoutManager);
                    DividerItemDecoration divider = new DividerItemDecoration(loopsListActivity, linearLayoutManager.getOrientation());
                    loopsListActivity.loopsRecycler.addItemDecoration(divider);
                    loopsListActivity.loopsRecycler.setAdapter(loopsListActivity.loopAdapter);
                } else {
                    loopsListActivity.loopsRecycler.setVisibility(8);
                    loopsListActivity.emptyMessageView.setText(loopsListActivity.getString(R.string.no_loops_found));
                    loopsListActivity.emptyMessageView.setVisibility(0);
                    loopsListActivity.loadingBar.setVisibility(8);
                }
                return;
            case 1:
                // True picks the removed_loop_from_favorites text and calls u on the presenter.
                // False shows the generic error text and does nothing more.
                Boolean removed = (Boolean) obj;
                p favoritesPresenter = (p) this.presenter;
                MusicUtils2.showToast(BacktrackitApp.instance, 0, ((LoopsListActivity) favoritesPresenter.w).getString(removed.booleanValue() ? R.string.removed_loop_from_favorites : R.string.error_loading_songs));
                if (removed.booleanValue()) {
                    favoritesPresenter.u();
                    return;
                }
                return;
            default:
                // Same flow as kind 1 but with the removed_from_playlist text, so every kind other
                // than 0 and 1 lands here.
                Boolean loaded = (Boolean) obj;
                p playlistPresenter = (p) this.presenter;
                MusicUtils2.showToast(BacktrackitApp.instance, 0, ((LoopsListActivity) playlistPresenter.w).getString(loaded.booleanValue() ? R.string.removed_from_playlist : R.string.error_loading_songs));
                if (loaded.booleanValue()) {
                    playlistPresenter.u();
                    return;
                }
                return;
        }
    }
}
