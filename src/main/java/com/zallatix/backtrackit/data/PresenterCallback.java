/*
 * Callback whose role depends on the type code and target given at construction. As a Function
 * with a ResponseCache target, it parses the interactive drums page and caches the raw JSON under
 * a fixed key. As an Observer with a Yd target, it stores the subscription for type 0 and shows
 * the first page of sections in InteractiveDrumsActivity. For type 0 it also shows an error when
 * no sections were loaded. As a SingleObserver, type 2 reloads the favorites playlist of
 * BTracksListActivity. Any other type writes the server's default values into shared preferences
 * through HomePresenter's view.
 */
package com.zallatix.backtrackit.data;

import okhttp3.ResponseBody;

import retrofit2.Response;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.ads.Yd;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.objects.CachedAPIResponse;

import app.home.HomeFragment;

import app.home.adapter.HomeAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.ArrayList;

public final class PresenterCallback implements Observer, Function, io.reactivex.rxjava3.core.SingleObserver {
    /**
     * Read only by onSubscribe, onError and onSuccess; apply and onNext behave the same for every
     * type.
     */
    public final int type;
    /**
     * Cast to a different class on each path: ResponseCache in apply, Yd in onSubscribe, onNext
     * and onError, and BTracksListActivity or HomePresenter in onSuccess. The target must
     * therefore match the path in use, or a ClassCastException follows.
     */
    public final Object target;

    public PresenterCallback(int i,
            Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void ignoreFailure(Throwable th) {
    }

    private final void ignoreSubscription(Disposable disposable) {
    }

    private final void ignoreSubscriptionUpdate(Disposable disposable) {
    }

    private final void ignoreThrowable(
            Throwable th) {
    }

    @Override // H5.Observer
    public void onComplete() {
    }

    // Parses the drums page, caches the raw JSON and reports an error when the body can't be read.
    @Override // L5.Function
    public Object apply(Object obj) {
        Response httpResponse = (Response) obj;
        ResponseCache responseCache = (ResponseCache) this.target;
        InteractiveDrumsPageResponse response;
        try {
            // The body is read once, and that one string is both parsed and stored.
            String m = ((ResponseBody) httpResponse.body()).string();
            response = (InteractiveDrumsPageResponse) responseCache.gson.fromJson(
                    m, InteractiveDrumsPageResponse.class);
            // Stored under the fixed key interactivedrumspage, and only after parsing has
            // succeeded. A Gson parse error escapes uncaught and skips this write.
            ResponseCache.cacheResponse(
                    new CachedAPIResponse("interactivedrumspage", m));
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the error is passed on so the observer's onError handles it.
            throw new RuntimeException(e);
        } finally {
            // Closes the body whether parsing succeeded or not, so OkHttp can release the
            // connection.
            if (httpResponse != null && httpResponse.body() != null) {
                ((ResponseBody) httpResponse.body()).close();
            }
        }
        return response;
    }

    @Override // H5.Observer
    public void onSubscribe(Disposable d) {
        // Only type 0 keeps the subscription, on the target's request field; every other type
        // drops it.
        switch (this.type) {
            case 0:
                ((Yd) this.target).request = d;
                return;
            default:
                return;
        }
    }

    @Override // H5.Observer
    public void onNext(Object obj) {
        InteractiveDrumsPageResponse interactiveDrumsPageResponse = (InteractiveDrumsPageResponse) obj;
        Yd yd = (Yd) this.target;
        // Sections are set only on the first result; later emissions leave the shown list and
        // adapter as they are.
        if (((ArrayList) yd.sections) == null) {
            // Copied into a new list, so the target does not hold the parsed response's own list.
            yd.sections =
                    new ArrayList(interactiveDrumsPageResponse.sections);
            InteractiveDrumsActivity interactiveDrumsActivity = (InteractiveDrumsActivity) yd.view;
            interactiveDrumsActivity.showLoading(false);
            // Visibility 8 is View.GONE for the empty view and the retry button.
            interactiveDrumsActivity.emptyView.setVisibility(8);
            interactiveDrumsActivity.retryButton.setVisibility(8);
            // The adapter is given yd.sections itself, not a copy.
            interactiveDrumsActivity.genreAdapter = new HomeAdapter(
                    (ArrayList) yd.sections, interactiveDrumsActivity,
                    null, BacktrackitApp.instance.getScreenWidth());
            interactiveDrumsActivity.genreList.setHasFixedSize(true);
            interactiveDrumsActivity.genreList.setAdapter(
                    interactiveDrumsActivity.genreAdapter);
        }
    }

    @Override // H5.Observer
    public void onError(Throwable th) {
        // Only type 0 reacts. It always hides the loading indicator and shows the general error
        // only when no sections were loaded.
        switch (this.type) {
            case 0:
                th.printStackTrace();
                Log.e("InterDrumsPresenter", "Error loading songs", th);
                Yd yd = (Yd) this.target;
                ((InteractiveDrumsActivity) yd.view).showLoading(false);
                ArrayList arrayList = (ArrayList) yd.sections;
                if (arrayList == null || arrayList.isEmpty()) {
                    ((InteractiveDrumsActivity) yd.view).showErrorMessage(R.string.error_general);
                    break;
                }
                break;
        }
    }

    @Override // H5.k_2
    public void onSuccess(Object obj) {
        // Type 2 reloads the screen's playlist through its presenter only when the playlist id is
        // favoriteTracks; any other playlist is left alone.
        switch (this.type) {
            case 2:
                String str = (String) obj;
                BTracksListActivity bTracksListActivity =
                        (BTracksListActivity) this.target;
                if ("favoriteTracks".equals(
                        bTracksListActivity.playlist.id)) {
                    bTracksListActivity.presenter.loadGenre(bTracksListActivity.playlist);
                    return;
                }
                return;
            default:
                // Every other type reads the value as the server defaults. Each field gets its own
                // preferences edit and asynchronous apply(), and libraryBannerIcon is stored under
                // the key libraryIcon.
                DefaultValuesResponse defaultValuesResponse = (DefaultValuesResponse) obj;
                app.presenter.HomePresenter homePresenter = (app.presenter.HomePresenter) this.target;
                // The view must be a HomeFragment with a context, because each write gets the
                // preferences holder from it.
                app.prefs.PreferencesHolder preferences = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences.preferences.edit()
                        .putInt("delayBetweenInterstitial", defaultValuesResponse.delayBetweenInterstitial).apply();
                app.prefs.PreferencesHolder preferences2 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences2.preferences.edit()
                        .putInt("delayBetweenInterstitialRequests", defaultValuesResponse.delayBetweenInterstitialRequests).apply();
                app.prefs.PreferencesHolder preferences3 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences3.preferences.edit()
                        .putInt("numNativeAds", defaultValuesResponse.numNativeAds).apply();
                app.prefs.PreferencesHolder preferences4 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences4.preferences.edit().putBoolean("showNativeAdsInSongsList",
                        defaultValuesResponse.showNativeAdsInSongsList).apply();
                app.prefs.PreferencesHolder preferences5 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences5.preferences.edit()
                        .putString("singingExerciseTutorialLink", defaultValuesResponse.singingExerciseTutorialLink).apply();
                app.prefs.PreferencesHolder preferences6 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences6.preferences.edit()
                        .putString("libraryBannerText", defaultValuesResponse.libraryBannerText).apply();
                app.prefs.PreferencesHolder preferences7 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences7.preferences.edit()
                        .putString("libraryBannerButton", defaultValuesResponse.libraryBannerButton).apply();
                app.prefs.PreferencesHolder preferences8 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences8.preferences.edit()
                        .putString("libraryBannerUrl", defaultValuesResponse.libraryBannerUrl).apply();
                app.prefs.PreferencesHolder preferences9 = app.prefs.PreferencesHolder.getInstance(((HomeFragment) homePresenter.view).getContext());
                preferences9.preferences.edit()
                        .putString("libraryIcon", defaultValuesResponse.libraryBannerIcon).apply();
                return;
        }
    }
}
