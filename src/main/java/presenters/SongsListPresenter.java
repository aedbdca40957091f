/*
 * Holds the list screen's state in public fields that the view and the handlers read and write
 * directly. loadSongs is the only method, and each call runs the whole pipeline again.
 */
package presenters;

import android.content.Context;

import app.backtrack.DispatchHandler;

import androidx.media3.exoplayer.trackselection.a_2;

import common.SongsLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of the device songs list (view is the SongsListActivity). loadSongs scans the
 * device's songs off the main thread; b4.a_2 records their scan order, a_2 sorts them by the "sortalphabetically" preference and
 * DispatchHandler hands them to the view. analyzing is set while all songs are being analysed.
 */
public final class SongsListPresenter {
    public Object view;
    public Object songs;
    public boolean analyzing;
    public Object analysisTask;
    public CompositeDisposable subscriptions;
    public Disposable message;

    public void loadSongs() {
        // view must be a Context, or this cast throws.
        Context context = (Context) view;
        // Only the application context goes to the loader, which runs on the io thread. The two
        // map steps run in order after the loader returns, and DispatchHandler receives the final
        // value on the main thread.
        Single.fromCallable(new SongsLoader(0, context.getApplicationContext()))
                .map(new b4.a_2(3))
                .map(new a_2(9, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchHandler(14, this));
    }
}
