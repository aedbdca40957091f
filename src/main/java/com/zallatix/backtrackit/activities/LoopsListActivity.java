/*
 * Lists saved loops under a searchable toolbar and plays or opens them. onCreate builds the layout
 * and hands itself to a controller object before starting it; search text goes to MultiRoleHandler
 * with mode 12. A tapped loop opens a LoopFragment dialog. onLoopDeleted starts playback of the
 * loop's file: a backing track plays through playBackingTrack only when downloaded and accessible,
 * and any other song file replaces the queue and plays between the loop's bounds.
 */
package com.zallatix.backtrackit.activities;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.download.MultiRoleHandler;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import app.player.TaskDispatcher;

import app.ui.LoopDialogHost;
import app.ui.LoopFragment;
import app.ui.StatusBarUtils;

import app.ui2.BaseToolbarActivity;

import android.os.Bundle;
import android.support.v4.media.session.p;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import java.util.ArrayList;

import androidx.core.view.WindowCompat;

public class LoopsListActivity extends BaseToolbarActivity implements BackingTrackActionListener, LoopDialogHost {

    public static final int NO_FLAGS = 0;
    public RecyclerView loopsRecycler;
    public ProgressBar loadingBar;
    public TextView emptyMessageView;
    public p loopsController;
    public TrackListAdapter loopAdapter;
    public AlertDialog toolbarDelegate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loops);
        super.onCreate(savedInstanceState);
        this.loadingBar = (ProgressBar) findViewById(R.id.progress);
        this.emptyMessageView = (TextView) findViewById(R.id.empty_text);
        this.loopsRecycler = (RecyclerView) findViewById(R.id.recycler);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.activity_main));
        StatusBarUtils.applyTopInsetPadding(toolbar);
        try {
            getSupportActionBar().setTitle(getString(R.string.loops_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        // The controller gets this activity assigned before u() is called on it.
        p loopsController = new p(16, false);
        this.loopsController = loopsController;
        loopsController.w = this;
        this.loopsController.u();
        MusicUtils.logEvent2(this, "Open Loops List Page");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // When the menu item has no action view, no query listener is attached.
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            searchView.setOnQueryTextListener(new MultiRoleHandler(12, this));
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
    public final void onLoopClicked(Loop loop) {
        LoopFragment loopFragment = new LoopFragment();
        Bundle args = new Bundle();
        // The loop travels to the dialog as a Parcelable under the key "loop".
        args.putParcelable("loop", loop);
        loopFragment.setArguments(args);
        loopFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public final void onLoopDeleted(Loop loop) {
        try {
            // A backing track plays only if it is downloaded into the app files directory and can
            // be accessed; the list passed holds just that track.
            if (loop.songFile instanceof BackingTrack) {
                int[] naturalMinorScale = MusicUtils2.naturalMinorScale;
                if (((BackingTrack) loop.songFile).isBackingTrackDownloaded(getFilesDir()) && ((BackingTrack) loop.songFile).canBeAccessed()) {
                    ArrayList loopList = new ArrayList();
                    loopList.add((BackingTrack) loop.songFile);
                    playBackingTrack((BackingTrack) loop.songFile, loopList, loop);
                } else {
                    MusicUtils2.showToast(this, 1, getString(R.string.backingtrack_was_not_downloaded));
                }
            } else {
                // Any other song file replaces the queue with itself, then MusicService plays from
                // loop.start to loop.end, passing isByBeat and 0.
                ArrayList files = new ArrayList<SongFile>();
                files.add((SongFile) loop.songFile);
                TaskDispatcher.getInstance().replaceSongs("", files);
                MusicService.startPlayLoop(this, loop.start, loop.end, loop.isByBeat, 0);
            }
        } catch (Exception e) {
            // An exception in either path ends in a not-found toast rather than a crash.
            MusicUtils2.showToast(this, 0, getString(R.string.toast_not_found));
        }
    }
}
