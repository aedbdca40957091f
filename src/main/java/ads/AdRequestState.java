/*
 * RxJava Single observer for a songs-list re-sort. On success it redraws the presenter's song list
 * in its view and relabels the sort menu item to offer the opposite order. On error it only prints
 * the stack trace. The executor and start-up fields belong to another role and are not touched
 * here.
 */
package ads;

import android.view.MenuItem;

import com.zallatix.backtrackit.activities.songspage.SongsListActivity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import presenters.SongsListPresenter;

/**
 * Shared holder whose role is chosen by kind. Kind 11 receives the end of a songs-list re-sort
 * (target the SongsListPresenter, flag the new alphabetical order): the sorted list is shown
 * again and the sort toggle then offers the other order.
 */
public final class AdRequestState implements SingleObserver {
    public final int kind;
    public final Object target;
    public final boolean flag;
    /** WebView start-up config role: the background executor and whether UI-thread start-up tasks run. */
    public Object executorService;
    public boolean uiStartUp;

    public AdRequestState(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object result) {
        // The emitted result is ignored. The sorted songs are read from presenter.songs, so the
        // sort must store them there before it succeeds.
        SongsListPresenter presenter = (SongsListPresenter) target;
        SongsListActivity activity = (SongsListActivity) presenter.view;
        // With no view attached, the result is dropped without error.
        if (activity == null) {
            return;
        }
        activity.showSongs((List) presenter.songs);
        MenuItem toggle = activity.sortToggleItem;
        // A null toggle item means only the list is refreshed.
        if (toggle != null) {
            // Example: flag true (the list is now alphabetical) sets the title to "Sort by date
            // added".
            toggle.setTitle(flag ? "Sort by date added" : "Sort alphabetically");
        }
    }

    @Override
    public void onError(Throwable error) {
        // After a failed sort, the list and the toggle title stay as they were.
        error.printStackTrace();
    }
}
