/*
 * Shows the list of tempos in a grid and toggles the loading and progress views while the data
 * loads. onCreate wires the views and toolbar, shows the progress bar, and starts LoopLoadTask on
 * an RxJava io thread. The result is delivered on the main thread to a MainPresenter built with
 * this screen. The LoadingCallback and BackingTrackView methods let that code show or hide the
 * loading view, and setProgressVisible separately controls the progress bar. An interstitial for
 * "Tempos" is also requested and an analytics event is logged on open.
 */
package com.zallatix.backtrackit.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.audio.MainPresenter;
import app.ui.StatusBarUtils;
import app.ui2.BaseToolbarActivity;
import app.support2.BackingTrackView;
import app.support2.TaggedHolder;
import adapter.LoadingCallback;
import app.database.LoopLoadTask;
import app.billing.MusicUtils;

public class TemposListActivity extends BaseToolbarActivity implements LoadingCallback, BackingTrackView {
    public TextView statusText;
    public View loadingView;
    public ProgressBar progressBar;

    public GridView tempoGrid;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_tempos_list);
        super.onCreate(savedInstanceState);
        // These fields stay null until this point, so the callbacks below rely on onCreate having
        // finished.
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.info_text_view);
        loadingView = findViewById(R.id.loading_view);
        tempoGrid = findViewById(R.id.discover_grid);

        Toolbar toolbar = findViewById(R.id.toolbar);
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(),false);

        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.root_layout));
        StatusBarUtils.applyTopInsetPadding(toolbar);

        // Setting up the action bar is best effort. A failure only loses the title and up arrow.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Tempos");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        setProgressVisible(true);

        // subscribeOn moves the callable onto the io scheduler wherever it sits in the chain, and
        // observeOn hands the result to MainPresenter on the main thread so it can touch views.
        io.reactivex.rxjava3.core.Single.fromCallable(new LoopLoadTask(BacktrackitApp.databaseHelper, 0)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new MainPresenter(12, this));

        // The interstitial call receives this activity twice, once as context and once as the
        // callback target.
        TaggedHolder.getInstance(this).loadDefaultInterstitial(this,this,"Tempos");

        MusicUtils.logEvent2(this,"Open Tempos List Page");
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showLoading() {
        loadingView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * The progress bar is separate from loadingView: showLoading and hideLoading never change it.
     */
    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public final void hideEmptyState() {
        // The empty state maps onto the loading view, so hiding it simply hides loadingView and
        // leaves the progress bar unchanged.
        hideLoading();
    }

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(android.view.View.GONE);
    }
}
