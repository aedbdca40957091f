/*
 * Shows one backing-track playlist. onCreate reads the "playlist" parcelable from the intent and
 * fills the collapsing header with the title, subtitle, optional description and a blurred and a
 * plain cover image. It then sets up the list, registers itself as the presenter's view and asks
 * the presenter to load the playlist. Results come back through the SongsListView methods: the
 * first non-empty list creates the adapter, and later lists go to it. Download and purchase
 * events, and results for request codes 999 and 888, redraw the rows. onDestroy detaches the view,
 * disposes the pending request and drops the adapter.
 */
package com.zallatix.backtrackit.activities.btrackplaylist;

import app.appbar.AppBarOffsetListener;
import app.audio.ActionClickListener;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.callback.CallbackAction;
import downloads.DownloadEvent;
import app.home.adapter.TrackListAdapter;
import io.reactivex.rxjava3.disposables.Disposable;
import app.ads.loader.BackingTracksPlaylistPresenter;
import events.PurchaseEvent;
import app.ui.SpacingItemDecoration;
import app.ui.StatusBarUtils;
import app.ui2.BasePreviewActivity;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.SongsListView;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.SectionHeaderItem;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class BTracksPlaylistActivity extends BasePreviewActivity implements SongsListView {

    public static final int DEFAULT_INDEX = 0;

    public ProgressBar progressBar;
    public TextView emptyMessageView;
    public RecyclerView recyclerView;
    public TrackListAdapter trackAdapter;
    public BackingTracksPlaylistPresenter presenter;
    public BackingTracksPlaylist playlist;
    /**
     * Half the screen width, used as both width and height of the back view, so that view is
     * square.
     */
    public int headerHeight;
    public AppBarLayout appBarLayout;

    @Override
    public final int getAnimationDuration() {
        return 400;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadEvent(DownloadEvent event) {
        // Only download event types 10, 11 and 12 cause a redraw; every other type is ignored, as
        // is any event that arrives while no adapter exists yet.
        if (event.type == 10 ||
                event.type == 12 ||
                event.type == 11) {

            if (trackAdapter != null) {
                trackAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePurchaseEvent(PurchaseEvent event) {
        // Runs CallbackAction 8 on the UI thread; onActivityResult runs the same action for result
        // code 678.
        runOnUiThread(new CallbackAction(8, this));
    }

    @Override
    public final void showHomeSections(ArrayList entryList) {
        showLoading(false);
        // A refresh that arrives before the adapter exists (nothing was cached, so the first list
        // was empty) is shown as the first list; the adapter is only created in showBackingTracks.
        if (trackAdapter == null) { showBackingTracks(entryList); return; }
        trackAdapter.loadTracksAsync(this, entryList, true);
    }

    @Override
    public final void showBackingTracks(ArrayList tracks) {
        showLoading(false);

        // A null or empty list hides the recycler, shows the empty-results message and clears the
        // toolbar subtitle; no adapter is created, so a later showHomeSections call is routed back
        // here.
        if (tracks == null || tracks.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyMessageView.setText(getString(R.string.msg_empty_search_results_message));
            emptyMessageView.setVisibility(View.VISIBLE);
            try {
                // Any exception from the action bar call is swallowed so the empty state still
                // shows.
                getSupportActionBar().setSubtitle("");
            } catch (Exception e) {}
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            // Inserts a "Tracklist" header at index 0 of the caller's list itself, with 4 dp
            // converted to pixels for this screen's density.
            SectionHeaderItem titleHeader = new SectionHeaderItem((int) MusicUtils2.dpToPx(4.0F, this), "Tracklist", false);
            titleHeader.size = getColor(R.color.textDark3);
            tracks.add(0, titleHeader);

            // Each non-empty call builds a new adapter and replaces whatever adapter was set
            // before.
            trackAdapter = new TrackListAdapter(tracks, this, null, null);
            trackAdapter.showDivider = false;
            recyclerView.setAdapter(trackAdapter);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 999 and 888 are handled; the rows are redrawn for either, and result
        // code 678 also triggers CallbackAction 8.
        if (requestCode == 999 || requestCode == 888) {
            if (trackAdapter != null) {
                try {
                    trackAdapter.notifyDataSetChanged();
                } catch (Exception e) {}
            }
            if (resultCode == 678) {
                runOnUiThread(new CallbackAction(8, this));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base activity's onCreate already runs
        // with this content view in place.
        setContentView(R.layout.activity_btrack_playlist);
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.progress_bar);
        emptyMessageView = findViewById(R.id.empty_message_view);
        recyclerView = findViewById(R.id.recycler_view);

        // Draws edge to edge; the bottom system inset is then applied as padding on the root
        // layout so the list is not hidden behind the navigation bar.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.linear_layout_root_view));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // The caller must supply a "playlist" extra: the header code below dereferences it without
        // a null check.
        playlist = intent.getParcelableExtra("playlist");

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTypeface(StatusBarUtils.boldTypeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(StatusBarUtils.boldTypeface);
        collapsingToolbarLayout.setTitle("");

        TextView titleTextView = findViewById(R.id.title_text_view);
        TextView subtitleTextView = findViewById(R.id.subtitle_text_view);
        TextView descriptionTextView = findViewById(R.id.description_text_view);

        titleTextView.setText(playlist.getTitle());
        subtitleTextView.setText(playlist.getSubtitle());
        // An empty description removes its view (GONE) so it takes no space in the header.
        if (!playlist.getDescription().isEmpty()) {
            descriptionTextView.setText(playlist.getDescription());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        View backView = findViewById(R.id.back_view);
        double screenWidth = BacktrackitApp.instance.getScreenWidth();
        // Example: a 1080 px wide screen gives headerHeight 540, so the back view is 540 x 540,
        // and the app bar below is 1080 * 1.24 = 1339.2, truncated to 1339 px.
        headerHeight = (int) (screenWidth / 2.0);
        ViewGroup.LayoutParams layoutParams = backView.getLayoutParams();
        layoutParams.width = layoutParams.height = headerHeight;
        backView.setLayoutParams(layoutParams);

        ImageView imageView = findViewById(R.id.image_view);
        ImageView thumbnailView = findViewById(R.id.thumbnail_view);
        // The same cover URL is loaded twice: here it is center-cropped, blurred (radius 30,
        // sampling 4) and cross-faded in over 1000 ms as the backdrop.
        com.bumptech.glide.Glide
                .with(this)
                .load(Uri.parse(playlist.getImageUrl()))
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.BlurTransformation(30, 4))))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(1000))
                .into(imageView);
        // The second load is a plain center crop into the thumbnail, with the small album
        // placeholder shown as the thumbnail request until the image arrives.
        com.bumptech.glide.Glide
                .with(this)
                .load(Uri.parse(playlist.getImageUrl()))
                .apply(new RequestOptions().centerCrop())
                .thumbnail(com.bumptech.glide.Glide.with(this).load(R.drawable.ph_album_small))
                .into(thumbnailView);

        appBarLayout = findViewById(R.id.appbar);
        appBarLayout.getLayoutParams().height = (int) (screenWidth * 1.24);
        // The offset listener is given the back view, so the square header view reacts as the app
        // bar collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(backView));

        // Orientation 1 is vertical for both the divider and the layout manager; the layout is not
        // reversed.
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(this, R.dimen.margin_default);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setHasFixedSize(true);

        presenter = new BackingTracksPlaylistPresenter(BacktrackitApp.apiRepository);
        // The view is set before loadPlaylist so that results from the request have a target to
        // report to.
        presenter.view = this;
        presenter.loadPlaylist(playlist);

        // The analytics call sends the playlist name; any failure is ignored, so opening the page
        // never depends on it.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("playlistName", playlist.getTitle());
            MusicUtils.logAmplitudeEvent(this, "Open Backing Track Playlist Page", map);
        } catch (Exception e) {
        }

        findViewById(R.id.transparent_shadow_layout).setOnClickListener(new ActionClickListener(14, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The view is detached first so that a late presenter result cannot reach the
            // destroyed activity, and then the in-flight request is disposed.
            presenter.view = null;
            Disposable request = (Disposable) presenter.disposable;
            if (request != null) {
                request.dispose();
            }
            // Dropping the adapter and unsetting it on the recycler releases the row views that
            // hold this activity.
            trackAdapter = null;
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showErrorMessage(int code) {
        // The error code is not used: every error shows the same empty-list message and stops the
        // spinner.
        emptyMessageView.setText(getString(R.string.msg_empty_list));
        emptyMessageView.setVisibility(View.VISIBLE);
        showLoading(false);
    }

    @Override
    public final void onBackingTrackShare(BackingTrack track) {
        // Any running preview is stopped before the track page opens.
        stopPreview();
        openBackingTrackPage(track);
    }

    @Override
    public final void onBackingTrackPlay(BackingTrack track) {
        // Tracks that cannot be accessed do nothing. A track already in the files directory opens
        // the instrument chooser with the presenter's full track list; any other accessible track
        // starts a download.
        if (track.canBeAccessed()) {
            // download backing track or open chooser
            if (track.isBackingTrackDownloaded(this.getFilesDir())) {
                showInstrumentChooser(track, (ArrayList) this.presenter.tracks);
            } else {
                downloadBackingTrack(track);
            }
        }
    }

    @Override
    public final void onSongFileDownload(SongFile songFile) {
        // Works only when the song file is a BackingTrack, since the cast throws otherwise; it
        // then takes the same path as a share.
        onBackingTrackShare((BackingTrack) songFile);
    }
}
