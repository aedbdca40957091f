/*
 * Builds the screen in code: a new-split button, the result list, an empty message and a retry
 * button, with a centered progress indicator layered over them. onCreate starts loadSplitTracks,
 * which reads every saved SplitTrackResult on an IO thread and hands the list to a Dispatcher on
 * the main thread; retry runs the same load again. Item events arrive through
 * BackingTrackActionListener: onSplitResult opens SplitTrackActivity for the result and
 * onSplitTrackSaved shows its options fragment.
 */
package com.zallatix.backtrackit.splittrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.M1;
import com.zallatix.BacktrackitApp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.audio.ActionClickListener;
import app.audio.SplitTrackResultFragment;
import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;
import workdb.Dispatcher;

/**
 * "Split Tracks" library list: the saved results of the Track Splitter. A tap plays a result in
 * SplitTrackActivity, the more button opens its options (delete), and the add button starts a new
 * split.
 */
public class SplitTracksListActivity extends AppCompatActivity implements BackingTrackActionListener {
    /**
     * Holder the list results go to (Dispatcher kind 1, which keeps each load's subscription in x)
     * and that reloads the list (MultiRoleHandler kind 1).
     */
    public final M1 trackListHandler = new M1(new CompositeDisposable(), 1, this);
    public RecyclerView recyclerView;
    public TrackListAdapter adapter;
    /**
     * Both this message and retryButton start hidden and are hidden again at the start of every
     * load, so a retry begins from a clean screen.
     */
    public TextView emptyMessage;
    public View retryButton;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Button newSplit = new Button(this);
        newSplit.setText("Split a new track");
        // The new-split click is handled by ActionClickListener kind 3, which receives this
        // activity.
        newSplit.setOnClickListener(new ActionClickListener(3, this));
        content.addView(newSplit);
        recyclerView = new RecyclerView(this);
        // A width of MATCH_PARENT (-1) and a height of 0 with weight 1 let the list take all the
        // vertical space the button, message and retry button leave free.
        content.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1f));
        emptyMessage = new TextView(this);
        emptyMessage.setVisibility(View.GONE);
        content.addView(emptyMessage);
        Button retry = new Button(this);
        retry.setText("Retry");
        retry.setVisibility(View.GONE);
        // Retry repeats the whole load, including resetting the loading, message and retry views.
        retry.setOnClickListener(v -> loadSplitTracks());
        retryButton = retry;
        content.addView(retry);
        root.addView(content);
        loadingView = new ProgressBar(this);
        // WRAP_CONTENT (-2) in both directions, centered by the FrameLayout over the content
        // column.
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        setContentView(root);
        // Runs last because loadSplitTracks touches loadingView, emptyMessage and retryButton,
        // which must exist by then.
        loadSplitTracks();
    }

    /** Loads the saved split results on IO; Dispatcher kind 1 shows them. */
    public final void loadSplitTracks() {
        // Nothing in this method hides the indicator again; that is left to whatever receives the
        // result.
        setLoading(true);
        emptyMessage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        // subscribeOn puts the DAO query on an IO thread wherever it sits in the chain, and
        // observeOn delivers the list, or a query failure as an error, to the Dispatcher on the
        // main thread, where views can be touched.
        Single.fromCallable(() -> BacktrackitApp.databaseHelper.getSplitTrackResultDao().queryForAll())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Dispatcher(1, trackListHandler));
    }

    public final void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Plays the result in the splitter's player. */
    @Override
    public void onSplitResult(SplitTrackResult result) {
        Intent intent = new Intent(this, SplitTrackActivity.class);
        intent.putExtra("action", 2);
        intent.putExtra("splitTrackResult", result);
        startActivity(intent);
    }

    /** The more button: the options popup of the result. */
    @Override
    public void onSplitTrackSaved(SplitTrackResult result) {
        // The result goes into the fragment's arguments bundle under "result", so it is restored
        // with the fragment after a configuration change.
        SplitTrackResultFragment fragment = new SplitTrackResultFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("result", result);
        fragment.setArguments(arguments);
        // The tag "splitresult" identifies this fragment in the fragment manager.
        fragment.show(getSupportFragmentManager(), "splitresult");
    }
}
