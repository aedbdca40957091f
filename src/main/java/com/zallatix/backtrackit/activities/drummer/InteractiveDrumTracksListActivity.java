/*
 * Lists the drum tracks of the genre passed in the intent. The activity wires a HomePresenter to
 * the shared repository, registers itself as the view, and receives results through showLoading,
 * showBackingTracks and showErrorMessage. Tapping a track opens DrummerActivity when the track is
 * enabled and already downloaded, starts a download when it is enabled but not downloaded, and
 * otherwise opens the purchase view. Search text and the sort menu item are passed to the track
 * adapter. Event-bus download and purchase events refresh the rows and the unlock banner.
 */
package com.zallatix.backtrackit.activities.drummer;

import events.PurchaseEvent;

import app.billing.MusicUtils;
import app.drummer.DrumTracksListHost;
import app.drummer.InteractiveDrumTrackFragment;
import app.drummer.PromoClickListener;
import app.home.adapter.TrackListAdapter;
import app.ui.StatusBarUtils;
import app.ui2.BasePreviewActivity;

import presenter.HomePresenter;
import io.reactivex.rxjava3.disposables.Disposable;
import downloads.DownloadEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.SongsListView;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import androidx.core.view.WindowCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractiveDrumTracksListActivity extends BasePreviewActivity implements SongsListView, SearchView.OnQueryTextListener, DrumTracksListHost {
    public static final int initialPosition = 0;
    /**
     * Created in onCreate; onDestroy clears its view and disposes its subscription.
     */
    public HomePresenter trackListPresenter;
    public RecyclerView recyclerView;
    /**
     * Stays null until showBackingTracks receives a non-empty list, so every use checks it first.
     */
    public TrackListAdapter trackAdapter;
    public ProgressBar progressBar;
    public TextView emptyView, unlockBanner;
    public AlertDialog searchDialog;
    public InteractiveDrumGenre genre;
    /**
     * Toggled by the sort menu item; it decides both the menu title and the argument passed to
     * filterDownloaded.
     */
    public boolean sortDescending;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track_list);
        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecor);

        recyclerView.setHasFixedSize(true);

        unlockBanner = findViewById(R.id.unlockBanner);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.coordinatorLayout));
        Toolbar toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.applyTopInsetPadding(toolbar);
        setSupportActionBar(toolbar);

        // The title is set inside a try block, so a missing action bar does not stop creation.
        genre = getIntent().getParcelableExtra("genre");
        try {
            getSupportActionBar().setTitle(genre.name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        ResponseCache repository = BacktrackitApp.apiRepository;
        trackListPresenter = new HomePresenter();
        trackListPresenter.repository = repository;
        trackListPresenter.view = this;
        // The repository and view are assigned before loadTracks so the presenter has both when it
        // starts.
        trackListPresenter.loadTracks(genre);
        updateUnlockBanner();

        HashMap<String, String> params = new HashMap<>();
        params.put("genreName", genre.name);
        MusicUtils.logAmplitudeEvent(this, "Open Interactive Drum Track List Page", params);
    }

    /**
     * Hides the banner when the app flag is enabled. Otherwise it shows one of the two messages at
     * random, so a call after a purchase event may change the text.
     */
    public final void updateUnlockBanner() {
        if (BacktrackitApp.instance.isFlagEnabled()) {
            unlockBanner.setVisibility(View.GONE);
        } else {
            Random random = new Random();
            String[] messages = {"Unlock all Tracks", "All Drummers Access"};
            String message = messages[random.nextInt(messages.length)];
            unlockBanner.setText(message);
            unlockBanner.setVisibility(View.VISIBLE);
            unlockBanner.setOnClickListener(new PromoClickListener(this, 0));
        }
    }

    @Override
    public final int getAnimationDuration() {
        return 400;
    }

    @Override
    public final void showErrorMessage(int message) {
        // Shows the generic error string in the empty view and hides the progress bar.
        emptyView.setText(getString(R.string.error));
        emptyView.setVisibility(View.VISIBLE);
        showLoading(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadEvent(DownloadEvent event) {
        // Only these three event types redraw the rows; any other download event is ignored.
        if (event.type == 11 || event.type == 10 || event.type == 12) {
            if (trackAdapter != null) {
                trackAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePurchaseEvent(PurchaseEvent event) {
        // runOnUiThread runs the update immediately when already on the UI thread, which the MAIN
        // thread mode provides.
        runOnUiThread(this::updateUnlockBanner);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 paired with result code 678 refreshes the banner.
        if (requestCode == 888 && resultCode == 678) {
            runOnUiThread(this::updateUnlockBanner);
        }
    }

    @Override
    public final void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showHomeSections(ArrayList sections) {
        showLoading(false);
        if (trackAdapter != null) {
            trackAdapter.loadTracksAsync(this, sections, false);
        }
    }

    @Override
    public final void showBackingTracks(ArrayList backingTracksList) {
        showLoading(false);
        if (backingTracksList != null && !backingTracksList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            TrackListAdapter adapter = new TrackListAdapter(backingTracksList, this, null, null);
            trackAdapter = adapter;
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setText(getString(R.string.tracksNotAvailable));
            emptyView.setVisibility(View.VISIBLE);
            try {
                getSupportActionBar().setSubtitle("");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDrumTrackClicked(InteractiveDrumTrack track) {
        if (track.isEnabled) {
            if (track.isTrackDownloaded(getFilesDir())) {
                Intent intent = new Intent(this, DrummerActivity.class);
                intent.putExtra("track", track);
                startActivity(intent);
            } else {
                downloadBackingTrack(track);
            }
        } else {
            openPurchaseView("Interactive Drums Play");
        }
    }

    @Override
    public final void onDrumTrackPlay(InteractiveDrumTrack track) {
        // Container id 0 adds the fragment without placing it in any layout container.
        // commitAllowingStateLoss lets the commit go through after state is saved, and any other
        // exception is ignored.
        try {
            InteractiveDrumTrackFragment fragment = new InteractiveDrumTrackFragment();
            Bundle args = new Bundle();
            args.putParcelable("track", track);
            fragment.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(0, fragment, null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            // The very large maximum width lets the search view expand across the toolbar.
            searchView.setMaxWidth(2129960);
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(getString(R.string.search_hint));
        }
        // The title names the order the next tap will apply, matching the toggle in
        // onOptionsItemSelected.
        menu.findItem(R.id.action_sort).setTitle(getString((sortDescending) ? R.string.sortNewFirst : R.string.sortOldFirst));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            trackListPresenter.view = null;
            Disposable subscription = trackListPresenter.disposable;
            if (subscription != null) {
                subscription.dispose();
            }
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (trackAdapter != null) {
            trackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_sort) {
            if (trackAdapter != null) {
                // The flag flips before the call, and the adapter receives the inverse. Starting
                // from false, the first tap sets true, passes false and shows sortNewFirst.
                // Without an adapter the tap changes nothing.
                sortDescending = !sortDescending;
                trackAdapter.filterDownloaded(this, !sortDescending);
                item.setTitle(getString((sortDescending) ? R.string.sortNewFirst : R.string.sortOldFirst));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (trackAdapter != null) {
            trackAdapter.filter(query);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (trackAdapter != null) {
            trackAdapter.filter(newText);
        }
        return true;
    }
}
