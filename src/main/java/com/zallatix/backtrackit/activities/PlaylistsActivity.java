/*
 * Lists the user's playlists. onCreate starts a background query whose result reaches a Dispatcher
 * on the main thread. Tapping a playlist opens PlaylistFragment as a dialog, while playing one
 * opens PlaylistActivity with the playlist under the "playlist" extra key. The static
 * removePlaylist drops one playlist from the adapter and refreshes the empty view and the subtitle
 * count.
 */
package com.zallatix.backtrackit.activities;

import app.audio.DispatchingHandler;

import app.ui.StatusBarUtils;
import app.ui.PlaylistDialogHost;
import app.ui.PlaylistFragment;

import app.ui.adapter.StringFilter;

import io.reactivex.rxjava3.core.Single;


import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.BaseToolbarActivity;
import app.ui2.PlaylistsClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Playlist;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import java.util.List;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import app.database.BackingTrackQueryTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import workdb.Dispatcher;

public class PlaylistsActivity extends BaseToolbarActivity implements BackingTrackActionListener, OnQueryTextListener,
        PlaylistDialogHost, BackingTrackView {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Not assigned in this class. Search and removePlaylist both use it, and the search callbacks
     * skip filtering while it is null.
     */
    public TrackListAdapter adapter;
    public View contentView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public AlertDialog searchItem, fabItem, toolbarItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_playlists);
        super.onCreate(savedInstanceState);
        Log.d("PlaylistsActivity: ", "onCreate");
        setSupportActionBar(findViewById(R.id.toolbar));
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.activityLayout));
        StatusBarUtils.applyTopInsetPadding(findViewById(R.id.toolbar));

        contentView = findViewById(R.id.contentView);
        recyclerView = findViewById(R.id.recyclerViewPlaylists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager
                .getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);

        // Loading starts before the FAB and toolbar are set up; the result arrives later on the
        // main thread through Dispatcher.
        loadPlaylists();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new PlaylistsClickListener(this, 0));

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
            getSupportActionBar().setTitle("Playlists");
        } catch (Exception ignored) {}

        TaggedHolder.getInstance(this).loadDefaultInterstitial(this, this, "Playlists");
        MusicUtils.logEvent2(this, "Open Playlists");
    }

    /**
     * The spinner turns on and the query with argument 1 runs on io. The result is delivered on
     * the main thread to a Dispatcher that is given this activity.
     */
    public final void loadPlaylists() {
        setLoading(true);
        Single.fromCallable(new BackingTrackQueryTask(1))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Dispatcher(14, this));
    }

    /**
     * The subtitle shows the count: 0 clears it, 1 gives "1 playlist" and 7 gives "7 playlists".
     */
    public final void updateTitle(int count) {
        if (count == 0)
            getSupportActionBar().setSubtitle("");
        else if (count == 1)
            getSupportActionBar().setSubtitle("1 playlist");
        else
            getSupportActionBar().setSubtitle(count + " playlists");
    }

    public final void setLoading(boolean isLoading) {
        // Any exception here, such as from a null progressBar, is swallowed so the caller
        // continues.
        try {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        } catch (Exception e) {}
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_playlists, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            searchView.setOnQueryTextListener(new DispatchingHandler(11, this));
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlaylistClicked(Playlist playlist) {
        // The playlist goes to the dialog as a parcelable argument under "playlist", and the
        // fragment is tagged "playlistdialog" in the fragment manager.
        PlaylistFragment dialog = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putParcelable("playlist", playlist);
        dialog.setArguments(args);

        dialog.show(getSupportFragmentManager(), "playlistdialog");
    }

    @Override
    public final void onPlaylistPlay(Playlist playlist) {
        // Uses the same "playlist" extra key that PlaylistActivity reads in onCreate.
        Intent intent = new Intent(this, PlaylistActivity.class);
        intent.putExtra("playlist", playlist);
        startActivity(intent);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting and every text change filter the same way, so results update as the user
        // types; returning true marks the query as handled.
        if (adapter != null)
            adapter.filter(query);

        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (adapter != null)
            adapter.filter(query);

        return true;
    }

    /**
     * Removes the first adapter item whose mId equals the playlist's mId, matching by id rather
     * than by reference.
     */
    public static void removePlaylist(PlaylistsActivity activity, Playlist playlist) {
        if (playlist != null) {
            TrackListAdapter adapter = activity.adapter;
            for (StringFilter item : (List<StringFilter>) adapter.items) {
                // The loop breaks right after removing, so the iterator never advances over the
                // changed list, which would throw ConcurrentModificationException. Only the first
                // match is removed.
                if (item instanceof Playlist && playlist.mId == ((Playlist) item).mId) {
                    // The item is removed from both items and visibleItems, so it does not come
                    // back when the search filter is cleared.
                    adapter.items.remove(item);
                    adapter.visibleItems.remove(item);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // The count is read from the adapter after the removal. A count of 0 shows the empty
            // view, and the subtitle is refreshed either way.
            int count = activity.adapter.getItemCount();
            if (count == 0) activity.emptyView.setVisibility(View.VISIBLE);
            activity.updateTitle(count);
        } else
            MusicUtils2.showToast(activity, 0, activity.getString(R.string.error_general));
    }

    @Override
    public final void hideContentView() {
        // hideContentView and hideContent both hide the whole content view, and showContent brings
        // it back.
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }
}
