package com.google.android.gms.internal.ads;

import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.data.PresenterCallback;
import com.zallatix.backtrackit.data.ResponseCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's Interactive Drums page presenter (kept under this name, which its callers use): view
 * is the InteractiveDrumsActivity, request the running request, repository the API repository
 * (ResponseCache) and sections the loaded sections. load() fetches the page; PresenterCallback
 * parses and caches the body (as a Function) and fills the activity (as the observer, type 0).
 */
public final class Yd {
    public Object view;
    public Disposable request;
    public Object repository;
    public Object sections;

    public void load() {
        if (request != null) {
            request.dispose();
        }
        ((InteractiveDrumsActivity) view).showLoading(true);
        ResponseCache repository = (ResponseCache) this.repository;
        repository.service.getInteractiveDrumsPage()
                .map(new PresenterCallback(1, repository))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterCallback(0, this));
    }
}
