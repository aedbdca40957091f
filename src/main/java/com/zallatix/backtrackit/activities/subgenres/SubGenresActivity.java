/*
 * Lists the subgenres of a genre passed in the intent as the parcelable "genre" extra. onCreate
 * builds a SubGenresPresenter with itself as view, then subscribes to a stream that emits the
 * cached subgenres first and the fetched ones after. Both are mapped and delivered on the main
 * thread to a MainPresenter wrapping the presenter. showLoading and showErrorMessage switch
 * between the loading indicator and the error text.
 */
package com.zallatix.backtrackit.activities.subgenres;

import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import genres.SubGenresPresenter;

import io.reactivex.rxjava3.core.Single;

import app.ui2.BacktrackitBaseActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.CacheReader;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.SongsView;
import com.zallatix.backtrackit.objects.Genre;

import java.util.HashMap;

import androidx.core.view.WindowCompat;

import app.billing.MusicUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.audio.MainPresenter;

import app.reactive.Subscription;

public class SubGenresActivity extends BacktrackitBaseActivity implements SongsView {

    public Genre genre;
    public ListView subGenreList;
    public ProgressBar loadingIndicator;
    public TextView errorText;

    @Override
    public void showErrorMessage(int errorTextResId) {
        // The passed resource id is not used; the text always comes from one fixed string
        // resource. showLoading hides the error text, so the error text is made visible only after
        // that call.
        showLoading(false);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getString(2131951832));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("SubGenresActivity","onCreate");
        setContentView(2131558471);
        super.onCreate(savedInstanceState);

        // The intent must carry a "genre" extra: genre.name is read inside the try block below,
        // but genre.id is read outside it.
        genre = getIntent().getParcelableExtra("genre");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.adContainer));
        StatusBarUtils.applyTopInsetPadding(toolbar);

        subGenreList = findViewById(R.id.list_view);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        errorText = findViewById(R.id.empty_text);

        // A missing action bar or genre name is swallowed, leaving no up button or title.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(genre.name);
        } catch (Exception e) {
            //ignore
        }

        ResponseCache repository = BacktrackitApp.apiRepository;
        SubGenresPresenter presenter = new SubGenresPresenter(17);
        presenter.view = this;
        showLoading(true);
        // Any earlier subscription held by the presenter is cancelled before a new request starts.
        Subscription subscription = (Subscription) presenter.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Cached subgenres first, then the remote request, both under this genre's cache key
        String cacheKey = "subgenres" + genre.id;
        String id = genre.id;
        // retry(3) resubscribes up to three times on error, so the request can be attempted four
        // times.
        Single request = repository.service.getSubGenres(id).retry(3L);
        ApiResponseMapper cacheSaver = new ApiResponseMapper(repository, cacheKey, 3);
        Observable remoteSource = request.map(cacheSaver).toObservable();
        CacheReader responseCache = new CacheReader(repository, cacheKey, 2);
        // concat subscribes to the remote request only after the cache read completes, so cached
        // data always reaches the screen first.
        Observable combinedSource = Observable.concat(Observable.fromCallable(responseCache), remoteSource);
        ApiResponseMapper mapper = new ApiResponseMapper(6);
        // With delayError set to true, an error from the network is delivered after any cached
        // items already queued. subscribeOn puts both the cache read and the request on the io
        // scheduler.
        combinedSource.map(mapper)
                .observeOn(AndroidSchedulers.mainThread(), true, Flowable.bufferSize())
                .subscribeOn(Schedulers.io())
                .subscribe(new MainPresenter(18, presenter));

        // Logs the page opening with the genre's name as a tag.
        HashMap<String, String> tags = new HashMap<>();
        tags.put("genreName", genre.name);
        MusicUtils.logAmplitudeEvent(this, "Open Subgenres Page", tags);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) { //app icon in action bar clicked; go home
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Always hides the error text, whether loading starts or stops.
        errorText.setVisibility(View.GONE);
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

}
