/*
 * Shows one playlist's songs, which come from the intent, and lets the user search them, reorder
 * them in an edit mode, group them by tempo and start playback. Background work runs as an RxJava
 * Single: the callable runs on the io scheduler and the result is delivered on the main thread to
 * a handler that is given this activity. The public fields songs, savedSongs, songsByTempo,
 * grouped and the menu items are shared state between the methods. Grouping and ungrouping rebuild
 * the adapter from songs, and playback reads either songs or the song's tempo bucket depending on
 * grouped. The menu item fields are set only once onCreateOptionsMenu has run.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;


import app.billing.MusicUtils2;

import app.ui2.BacktrackitBaseActivity;
import app.ui2.PlaylistClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.billingclient.api.p;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SectionHeaderItem;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import app.ui.drag.SongDragCallback;
import app.touch.OrderListener;

import app.backtrack.DispatchHandler;
import analytics.ComponentAdapter;
import app.database.PlaylistTask;
import app.database.PlaylistSongsTask;
import app.ui.adapter.StringFilter;
import app.player.TaskDispatcher;
import app.sort.SortComparator;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PlaylistActivity extends BacktrackitBaseActivity implements BackingTrackActionListener, SongDragCallback, OrderListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts null and is not assigned anywhere in this class, so the menu actions, grouping and
     * playback that iterate it need it set before they run.
     */
    public ArrayList<SongFile> songs = null;
    /**
     * Non-null only after setSavedSongs has stored a list. Pressing Done then writes songs to the
     * database instead of only leaving edit mode.
     */
    public List<SongFile> savedSongs = null;
    public Playlist playlist;
    public TrackListAdapter songAdapter;

    public RecyclerView recyclerView;
    public TextView emptyView;

    public ItemTouchHelper itemTouchHelper;

    /**
     * True while the adapter shows the tempo-grouped list. It decides whether playback queues only
     * the song's tempo bucket or the whole playlist.
     */
    public boolean grouped = false;
    public FloatingActionButton fabSecondary, fabPrimary;

    /**
     * Maps each 10-bpm bucket start to the songs in it, with 0 used for unknown tempo. Every
     * groupByTempo call rebuilds it, and onSongFileDownload reads it while grouped.
     */
    public HashMap<Integer, ArrayList<SongFile>> songsByTempo;

    public ProgressBar progressBar;

    public MenuItem editItem, searchItem, doneItem, groupToggleItem;

    @Override
    public final void onSongFileClicked(SongFile song) {
        // Backing tracks get the two option flags turned off and every other song file gets them
        // on; the remaining flags are fixed.
        boolean last = song instanceof BackingTrack;
        showSongOptionsDialog(song, playlist, !last, !last, true, false, true);
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Lets the adapter start a manual drag. itemTouchHelper is not assigned in this class, so
        // it must be set before any drag is requested.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public final void onEditInfo(SongFile song) {
        // The spinner is shown before the database work starts, and the handler that receives the
        // result on the main thread is given this activity.
        setLoading(true);
        Single.fromCallable(new p(BacktrackitApp.databaseHelper, song, playlist, 7))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new DispatchHandler(12, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 77 returns OK, this screen is restarted with
        // the same playlist extra and this instance finishes, so the songs are loaded again from
        // scratch.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            Intent intent = new Intent(PlaylistActivity.this, PlaylistActivity.class);
            intent.putExtra("playlist", playlist);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_playlist);
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Content draws edge to edge, and the inset padding calls below keep the toolbar and the
        // bottom of the layout clear of the system bars.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.activityLayout));
        StatusBarUtils.applyTopInsetPadding(findViewById(R.id.toolbar));

        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);

        if (getIntent() != null) {
            Bundle args = getIntent().getExtras();

            if (args != null) {
                // The playlist is read under the same "playlist" key that callers use. It must be
                // set before loadSongs, which queries by it.
                playlist = args.getParcelable("playlist");
                getSupportActionBar().setTitle(playlist.title);
                loadSongs();
            } else {
                findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            }
        }

        fabSecondary = findViewById(R.id.fabSecondary);
        // Both FABs share one listener class, told apart by its second argument: 0 for the
        // secondary button and 1 for the primary.
        fabSecondary.setOnClickListener(new PlaylistClickListener(this, 0));
        fabPrimary = findViewById(R.id.fabPrimary);
        fabPrimary.setOnClickListener(new PlaylistClickListener(this, 1));

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        } catch (Exception ignored) {}
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_playlist, menu);

        // These references are kept because setEditMode, showUngrouped and groupByTempo later
        // toggle their visibility and titles.
        searchItem = menu.findItem(R.id.action_search);
        editItem = menu.findItem(R.id.action_edit);
        doneItem = menu.findItem(R.id.action_done);
        groupToggleItem = menu.findItem(R.id.action_group_toggle);

        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            // Search queries are passed to a dispatcher that is given this activity rather than
            // handled here.
            searchView.setOnQueryTextListener(new app.dispatch.TaskDispatcher(13, this));
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_done) {
            setEditMode(false);

            // When setSavedSongs has stored a list, songs is written for this playlist on the io
            // thread and the result returns on the main thread. Otherwise only the per-song edit
            // flags are cleared and the list is redrawn.
            if (savedSongs != null) {
                Single.fromCallable(new PlaylistSongsTask(BacktrackitApp.databaseHelper, songs, playlist))
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                        new TaskDispatcher(11, this));
            } else {
                for (SongFile song : songs) {
                    song.inEditMode = false;
                }
                songAdapter.notifyDataSetChanged();
            }
        } else if (item.getItemId() == R.id.action_edit) {
            // Every song is flagged before the redraw so rows render in their edit state; the menu
            // and buttons switch afterwards.
            for (SongFile song : songs) {
                song.inEditMode = true;
            }
            songAdapter.notifyDataSetChanged();
            setEditMode(true);
        } else if (item.getItemId() == R.id.action_group_toggle) {
            // Toggles between the flat list and the tempo-grouped list.
            if (grouped)
                showUngrouped();
            else
                groupByTempo();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setSavedSongs(List<SongFile> songs) {
        savedSongs = songs;
    }

    /**
     * Edit mode hides search, edit, grouping and both FABs and shows only Done; leaving it
     * restores them. The menu item fields must already be set by onCreateOptionsMenu.
     */
    public final void setEditMode(boolean active) {
        if (active) {
            searchItem.setVisible(false);
            editItem.setVisible(false);
            groupToggleItem.setVisible(false);

            doneItem.setVisible(true);
            fabSecondary.hide();
            fabPrimary.hide();
        } else {
            searchItem.setVisible(true);
            editItem.setVisible(true);

            doneItem.setVisible(false);
            groupToggleItem.setVisible(true);
            fabSecondary.show();
            fabPrimary.show();
        }
    }

    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the flat view. The adapter gets a copy of songs, which keeps whatever order the
     * last tempo sort left it in, because that sort works in place.
     */
    public final void showUngrouped() {
        grouped = false;
        groupToggleItem.setTitle("Group by Tempo");
        searchItem.setVisible(true);
        editItem.setVisible(true);
        fabSecondary.show();
        fabPrimary.show();

        songAdapter = new TrackListAdapter(new ArrayList<>(songs), this, this, this);
        songAdapter.showDivider = false;
        songAdapter.transparentBackground = false;
        recyclerView.setAdapter(songAdapter);
    }

    public final void loadSongs() {
        setLoading(true);
        // The spinner turns on and the playlist is queried on the io thread. The result goes on
        // the main thread to a handler that is given this activity.
        Single.fromCallable(new PlaylistTask(BacktrackitApp.databaseHelper, playlist, 1))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new ComponentAdapter(11, this));
    }

    // group songs by tempo (10bpm groupings)
    public final void groupByTempo() {
        // Each call starts a fresh map, so buckets from an earlier grouping never remain.
        songsByTempo = new HashMap<>();
        grouped = true;
        groupToggleItem.setTitle("Ungroup");
        searchItem.setVisible(false);
        editItem.setVisible(false);
        fabSecondary.hide();
        fabPrimary.hide();

        // sort by bpm
        Collections.sort(songs, new SortComparator(8));

        // abort if bpm info is not available
        if (songs.size() == 0 || songs.get(0).bpm <= 0) {
            MusicUtils2.showToast(this, 0, "Please scan the songs");
            showUngrouped();
            return;
        }

        // group by 10bpm
        ArrayList<StringFilter> grouped = new ArrayList<>();
        // -1 matches no bucket, so the first song always opens a section.
        int lastBpm = -1;

        for (int i = 0; i < songs.size(); i++) {
            // Integer division floors the tempo to its bucket start. For example, 127 bpm gives
            // 120 and the header "120s", while 0 to 9 bpm gives bucket 0, shown under "Unknown".
            int bpm = songs.get(i).bpm / 10 * 10; // group by 10bpms

            // A new header and bucket list are made only when the bucket differs from the previous
            // song's, so songs of one bucket must be adjacent after the sort.
            if (bpm != 0 && bpm != lastBpm) { // add new header section for new bpm
                songsByTempo.put(bpm, new ArrayList<SongFile>());
                // Only the header for the first song gets 0 as its first argument; later headers
                // get -1.
                grouped.add(new SectionHeaderItem(i == 0 ? 0 : -1, bpm + "s", false));
                lastBpm = bpm;
            } else if (bpm == 0 && bpm != lastBpm) {
                songsByTempo.put(bpm, new ArrayList<SongFile>());
                grouped.add(new SectionHeaderItem("Unknown"));
                lastBpm = 0;
            }

            // Each song goes into its bucket list, which later becomes the play queue, and into
            // the display list right after its header.
            songsByTempo.get(bpm).add(songs.get(i));
            grouped.add(songs.get(i));
        }

        // update adapter list to create a grouped list
        songAdapter = new TrackListAdapter(grouped, this, this, this);
        songAdapter.showDivider = false;
        songAdapter.transparentBackground = false;
        recyclerView.setAdapter(songAdapter);
    }

    /**
     * Checks that the song can be played, replaces the play queue, starts playback at the song's
     * index and opens SongInfoActivity. Any exception shows a generic toast instead.
     */
    @Override
    public final void onSongFileDownload(SongFile song) {
        try {
            // A backing track must be both downloaded into the app's files directory and
            // accessible; failing either check stops here with a toast.
            if (song instanceof BackingTrack &&
                    (!((BackingTrack) song).isBackingTrackDownloaded(getFilesDir()) ||
                            !((BackingTrack) song).canBeAccessed())) {
                MusicUtils2.showToast(this, 0, "Sorry, please download or unlock this track");
                return;
            }

            // Other songs need their file to still exist at getPath.
            if (!(song instanceof BackingTrack) && !new File(song.getPath()).exists()) {
                MusicUtils2.showToast(this, 0, "Sorry, the file does not exist anymore");
                return;
            }

            Intent songInfoIntent = new Intent(this, SongInfoActivity.class);

            if (grouped) {
                // While grouped, the queue is only the song's tempo bucket, found with the same
                // floor to 10 used when grouping; for example, 134 bpm looks up bucket 130.
                ArrayList<SongFile> groupSongs = filterPlayable(songsByTempo.get(song.bpm / 10 * 10));
                // The index is taken in the filtered list, so it refers to the queue passed to
                // replaceSongs rather than to the displayed list with its headers.
                int index = groupSongs.indexOf(song);

                // start playing the track
                TaskDispatcher.getInstance().replaceSongs("Playlist: " + playlist.title, groupSongs);
                MusicService.startPlaySong(this, index);

            } else {
                ArrayList<SongFile> songsFiltered = filterPlayable(songs);
                int index = songsFiltered.indexOf(song);

                // start playing the track
                TaskDispatcher.getInstance().replaceSongs("Playlist: " + playlist.title, songsFiltered);
                MusicService.startPlaySong(this, index);
            }

            // The song info screen opens only after playback was requested; the early returns
            // above skip it.
            startActivity(songInfoIntent);
        } catch (Exception e) {
            e.printStackTrace();
            MusicUtils2.showToast(this, 0, "Sorry, something went wrong");
        }
    }

    // keep only playable songs: backing tracks must be downloaded and accessible
    public final ArrayList<SongFile> filterPlayable(List<SongFile> items) {
        ArrayList<SongFile> filtered = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            SongFile song = items.get(i);

            // if backing track, only play the ones that are downloaded
            if (song instanceof BackingTrack) {
                if (((BackingTrack) song).isBackingTrackDownloaded(getFilesDir()) &&
                        ((BackingTrack) song).canBeAccessed()) {
                    song.setPath(((BackingTrack) song).getDownloadedFilePath(getFilesDir()));
                    filtered.add(song);
                }
            } else {
                filtered.add(song);
            }
        }

        return filtered;
    }
}
