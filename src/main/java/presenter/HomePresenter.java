/*
 * Keeps at most one request running: each load disposes the previous subscription before it starts
 * a new one, so a slower, older genre cannot overwrite a newer genre's list.
 */
package presenter;

import app.download.MultiRoleHandler;

import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Interactive drum tracks list presenter: fetches the tracks of one genre, caches the JSON and
 * hands the parsed response to MultiRoleHandler (kind 16), which fills the
 * InteractiveDrumTracksListActivity held in view.
 */
public final class HomePresenter {
    public ResponseCache repository;
    public Object view;
    public Disposable disposable;
    public Object tracks;

    public void loadTracks(InteractiveDrumGenre genre) {
        // Null on the first load, before anything was subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        MultiRoleHandler handler = new MultiRoleHandler(16, this);
        // The cache key is "interactivedrumtracks" plus the genre id, so each genre is cached on
        // its own. The work is subscribed on the io scheduler and results are delivered on the
        // main thread. Errors go to handler.onError as well, so one object handles both outcomes.
        disposable = repository.service.getInteractiveDrumTracks(genre.id)
                .map(new ApiResponseMapper(repository, "interactivedrumtracks" + genre.id, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler, error -> handler.onError((Throwable) error));
    }
}
