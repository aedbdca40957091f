/*
 * Builds its whole layout in code, reads the genre from the launch intent and hands it to the
 * presenter. The presenter reports back through the TracksView methods: showLoading while loading,
 * showTracks with the first result, updateTracks with later ones and showErrorMessage on failure.
 * Playing a row either opens the instrument chooser or starts a download, and each download event
 * redraws the list. onDestroy detaches the activity from the presenter.
 */
package com.zallatix.backtrackit.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.SongFile;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.loader.BackingTracksPlaylistPresenter;
import app.billing.MusicUtils;
import app.home.adapter.TrackListAdapter;
import app.ui2.BasePreviewActivity;
import downloads.DownloadEvent;

/**
 * Backing tracks of one genre (extra "genre"): a genre, the tracks in a key (genre.isKey) or the
 * user's favourites (id "favoriteTracks").
 */
public class BTracksListActivity extends BasePreviewActivity implements TracksView {
    public Genre playlist;
    public BackingTracksPlaylistPresenter presenter;
    public TrackListAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyMessageView;

    public static void launch(Context context, Genre genre) {
        Intent intent = new Intent(context, BTracksListActivity.class);
        intent.putExtra("genre", genre);
        context.startActivity(intent);
    }

    /**
     * open and openGenre differ from launch only in parameter type; all three start this screen
     * with the genre as the extra onCreate reads.
     */
    public static void open(MainActivity activity, Genre genre) {
        launch(activity, genre);
    }

    public static void openGenre(Activity activity, Genre genre) {
        launch(activity, genre);
    }

    @Override
    public final int getAnimationDuration() {
        return 400;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        root.addView(recyclerView);
        emptyMessageView = new TextView(this);
        emptyMessageView.setVisibility(View.GONE);
        // Added after the list, so in the FrameLayout the message draws on top of it, which lets
        // showErrorMessage show over a visible list.
        root.addView(emptyMessageView);
        progressBar = new ProgressBar(this);
        // -2 is WRAP_CONTENT, so the spinner keeps its own size, centred over the list.
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        getLayoutInflater().inflate(R.layout.preview_bar, root);
        // The theme has no action bar: the genre's name and the up button go on a toolbar above the list.
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        page.addView(toolbar);
        // Height 0 with weight 1 makes the list area fill whatever height the toolbar leaves.
        page.addView(root, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(page);
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // The activity must be started with a genre extra, as launch does; without it this is null
        // and the title line below throws.
        playlist = getIntent().getParcelableExtra("genre");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(playlist.getName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        presenter = new BackingTracksPlaylistPresenter(BacktrackitApp.apiRepository);
        // Set before loadGenre so callbacks made during the load already reach this activity.
        presenter.view = this;
        presenter.loadGenre(playlist);
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("genre", playlist.getName());
            // Any exception from logging is dropped, so analytics never stops the screen from
            // opening.
            MusicUtils.logAmplitudeEvent(this, "Open Backing Tracks List", map);
        } catch (Exception e) {
        }
    }

    @Override
    public final void showTracks(ArrayList tracks) {
        showLoading(false);
        // With nothing to show no adapter is made, so a later updateTracks call builds the list
        // through this method instead.
        if (tracks == null || tracks.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyMessageView.setText(getString(R.string.msg_empty_list));
            emptyMessageView.setVisibility(View.VISIBLE);
            return;
        }
        emptyMessageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter each call, holding the very list given, which updateTracks depends on when
        // it only asks for a redraw.
        adapter = new TrackListAdapter(tracks, this, null, null);
        adapter.showDivider = false;
        recyclerView.setAdapter(adapter);
    }

    /** The list object is the one showTracks was given, refilled in place. */
    @Override
    public final void updateTracks(ArrayList tracks) {
        if (adapter == null) {
            // Example: an empty cache result reaches showTracks, shows the empty message and
            // leaves adapter null; the network result then arrives here and builds the list.
            showTracks(tracks);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showErrorMessage(int messageResId) {
        showLoading(false);
        emptyMessageView.setText(getString(messageResId));
        emptyMessageView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadEvent(DownloadEvent event) {
        if (adapter != null) {
            // Delivered on the main thread, where adapter calls must run; before the first tracks
            // arrive there is nothing to redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackingTrackShare(BackingTrack track) {
        stopPreview();
        openBackingTrackPage(track);
    }

    @Override
    public final void onBackingTrackPlay(BackingTrack track) {
        if (track.canBeAccessed()) {
            if (track.isBackingTrackDownloaded(getFilesDir())) {
                // A track that cannot be accessed does nothing here; a downloaded one opens the
                // chooser with the presenter's whole track list, and others start their download.
                showInstrumentChooser(track, (ArrayList) presenter.tracks);
            } else {
                downloadBackingTrack(track);
            }
        }
    }

    @Override
    public final void onSongFileDownload(SongFile songFile) {
        // The cast requires the song file to be a BackingTrack; any other subclass throws
        // ClassCastException.
        onBackingTrackShare((BackingTrack) songFile);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity and drops the adapter along with the
        // destroyed screen.
        presenter.view = null;
        adapter = null;
    }
}
