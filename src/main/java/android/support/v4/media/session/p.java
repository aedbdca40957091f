/*
 * Holder whose untyped fields are shared with LoopsListPresenter, which receives this object when
 * a load starts. Only kind and the fields read in u() matter here, and the boolean constructor
 * argument is discarded.
 */
package android.support.v4.media.session;

import app.database.LoopLoadTask;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.data.LoopsListPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shared holder whose fields are read according to kind. Kind 16 is the loops list controller:
 * w is the LoopsListActivity, x the running load and y the last loaded loops.
 */
public final class p {
    public final int kind;
    public Object w;
    public Object x;
    public Object y;

    public p(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Reloads the stored loops off the main thread; the result reaches LoopsListPresenter kind 0,
     * which fills the activity's list. A load still running is dropped first.
     */
    public final void u() {
        // x must hold a Disposable or null; any other type fails this cast.
        Disposable running = (Disposable) this.x;
        if (running != null) {
            running.dispose();
        }
        // This method never assigns x, and subscribe(SingleObserver) returns nothing. A later call
        // can therefore cancel this load only if LoopsListPresenter stores its Disposable in x.
        // The callable runs on the io scheduler and the result arrives on the main thread,
        // whatever order observeOn and subscribeOn are written in.
        Single.fromCallable(new LoopLoadTask(BacktrackitApp.databaseHelper, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoopsListPresenter(this, 0));
    }
}
