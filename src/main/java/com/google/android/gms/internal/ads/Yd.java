package com.google.android.gms.internal.ads;

import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.data.PresenterCallback;
import com.zallatix.backtrackit.data.ResponseCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's Interactive Drums page presenter (kept under this name, which its callers use): v is
 * the InteractiveDrumsActivity, w the running request, x the API repository (ResponseCache) and
 * y the loaded sections. g() fetches the page; PresenterCallback parses and caches the body
 * (as a Function) and fills the activity (as the observer, type 0).
 */
public final class Yd {
    public Object v;
    public Disposable w;
    public Object x;
    public Object y;

    public void g() {
        if (w != null) {
            w.dispose();
        }
        ((InteractiveDrumsActivity) v).showLoading(true);
        ResponseCache repository = (ResponseCache) x;
        repository.service.getInteractiveDrumsPage()
                .map(new PresenterCallback(1, repository))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterCallback(0, this));
    }
}
