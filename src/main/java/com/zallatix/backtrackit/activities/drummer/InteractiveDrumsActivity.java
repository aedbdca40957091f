/*
 * Shows the interactive drum genres in a grid whose column count comes from a resource. The
 * activity wires a presenter to the shared repository with itself as the view, and uses the view
 * callbacks to toggle the loading bar or show the error text and retry button. Clicking a genre
 * opens the track list for a result, and result code 678 is passed back as this activity's own
 * result.
 */
package com.zallatix.backtrackit.activities.drummer;

import app.audio.ActionClickListener;

import app.ui.SpacingItemDecoration;
import app.ui.StatusBarUtils;

import app.billing.MusicUtils;

import app.ui2.BacktrackitBaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Yd;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.SongsView;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.HomeAdapter;

import androidx.core.view.WindowCompat;

public class InteractiveDrumsActivity extends BacktrackitBaseActivity implements SongsView, BackingTrackActionListener {
    public static final int initialPosition = 0;
    public Yd presenter;
    public ProgressBar loadingBar;
    public TextView emptyView;
    public Button retryButton;
    public Toolbar toolbar;
    public RecyclerView genreList;
    public HomeAdapter genreAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_interactive_drums);
        super.onCreate(savedInstanceState);
        genreList = findViewById(R.id.genreList);
        loadingBar = findViewById(R.id.genresProgressBar);
        emptyView = findViewById(R.id.errorText);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new ActionClickListener(17, this));
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Interactive Drums");
        setSupportActionBar(toolbar);
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        genreList.setHasFixedSize(true);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.rootLayout));
        StatusBarUtils.applyTopInsetPadding(toolbar);

        // The column count is read from resources, so it can differ between device configurations.
        int numberOfItems = getResources().getInteger(R.integer.number_of_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfItems);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this, R.dimen.ten);
        genreList.addItemDecoration(itemDecoration);
        genreList.setLayoutManager(layoutManager);

        ResponseCache repository = BacktrackitApp.apiRepository;
        presenter = new Yd();
        presenter.repository = repository;
        presenter.view = this;
        presenter.load();
        MusicUtils.logEvent2(this, "Open Interactive Drum Track Main Page");
    }

    @Override
    public final void showLoading(boolean isLoading) {
        loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDrumGenreClicked(InteractiveDrumGenre genre) {
        Intent intent = new Intent(this, InteractiveDrumTracksListActivity.class);
        intent.putExtra("genre", genre);
        // Request code 2348 is the one matched in onActivityResult.
        startActivityForResult(intent, 2348);
    }

    @Override
    public final void showErrorMessage(int message) {
        if (emptyView != null) {
            // View.post runs the visibility change on the UI thread, so this callback may be
            // invoked from any thread; nothing happens when the error view is null.
            emptyView.post(() -> {
                emptyView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards result code 678 from the track list as this activity's own result, so whichever
        // activity started this one receives it too.
        if (requestCode == 2348 && resultCode == 678) {
            setResult(678);
        }
    }
}
