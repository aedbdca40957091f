/*
 * Loads the home page for the instrument saved in preferences through an Rx chain. The network
 * call runs on the io scheduler, and each response passes through ApiResponseMapper under the key
 * "homepage" plus the instrument. Results reach HomeResponseObserver on the main thread. On any
 * error the copy last cached under the same key is emitted instead. Any earlier subscription held
 * in disposable is disposed before the new request starts.
 */
package app.presenter;

import app.home.HomeFragment;
import app.prefs.PreferencesHolder;

import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.HomeAPIResponse;
import com.zallatix.backtrackit.data.HomeResponseObserver;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.objects.CachedAPIResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Home tab presenter: fetches the home page for the user's instrument, caches its JSON and hands
 * the sections to HomeResponseObserver, which fills the fragment.
 */
public final class HomePresenter {
    public ResponseCache repository;
    public HomeFragment view;
    public Disposable disposable;
    /**
     * Sections already shown; load reads them only to decide whether to show the spinner.
     */
    public ArrayList sections;

    public void load(boolean forceRefresh) {
        if (disposable != null) {
            disposable.dispose();
        }
        // 0 when no instrument is stored; the value picks both the request and the cache key, so 1
        // gives "homepage1".
        int instrument = PreferencesHolder.getInstance(view.getContext()).preferences.getInt("userinstrument", 0);
        // The spinner appears only when nothing is on screen yet, so a refresh over loaded
        // sections keeps them visible.
        if (sections == null || sections.isEmpty()) {
            view.showLoading(true);
        }
        // If the package info lookup throws, the request still goes out with this initial value.
        String appVersion = "";
        try {
            appVersion = view.getContext().getPackageManager()
                    .getPackageInfo(view.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        repository.service.getHomePage(String.valueOf(instrument), Locale.getDefault().getCountry(), appVersion)
                .map(new ApiResponseMapper(repository, "homepage" + instrument, 1))
                .toObservable()
                .onErrorResumeNext(error -> fromCache("homepage" + instrument, (Throwable) error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeResponseObserver(this, forceRefresh, instrument));
    }

    /** The home page last cached under key, or the network error when none was. */
    private Observable<Object> fromCache(String key, Throwable error) throws SQLException {
        CachedAPIResponse cached = (CachedAPIResponse) ResponseCache.cacheDao.queryForId(key);
        // With no cached row, the original network error travels on to the observer.
        if (cached == null) {
            return Observable.error(error);
        }
        // The cached JSON is parsed with the repository's Gson into a HomeAPIResponse and emitted
        // once.
        return Observable.just(repository.gson.fromJson(cached.response, HomeAPIResponse.class));
    }
}
