/*
 * Shows the user's songs in a list, with pull-to-refresh, search, sort menu items and a promo
 * image and banner driven by remote config. onCreate binds the views, builds a SongsListPresenter
 * with a fresh AnalysisTask and CompositeDisposable and this activity as its view, then calls
 * loadSongs. showSongs rebuilds the adapter from a list of songs, and onAnalysisCompleted resets
 * the sort menu items. Those menu items are null until onCreateOptionsMenu has run. onDestroy
 * clears the presenter's view and the refresh listener.
 */
package com.zallatix.backtrackit.activities.songspage;

import app.ui.SongChangeListener;
import app.ui.StatusBarUtils;


import presenters.SongsListPresenter;

import app.prefs.PreferencesHolder;

import com.bumptech.glide.request.RequestOptions;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.ui2.BaseToolbarActivity;
import app.ui2.ActionClickListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.trackselection.a_2;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.AnalysisTask;
import com.zallatix.backtrackit.data.SongsView;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import actions.CrashPersister;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.songs.MenuClickListener;

import app.callback.CallbackAction;

import analytics.ComponentAdapter;

import config.RemoteConfig;


import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SongsListActivity extends BaseToolbarActivity implements View.OnClickListener, SongChangeListener, SongsView, BackingTrackActionListener, BackingTrackView {

    public static final int defaultFlag = 0;

    public MenuItem sortAlphaItem;
    public MenuItem sortDateItem;
    public MenuItem sortToggleItem;
    public TextView emptyText;
    public SwipeRefreshLayout refreshLayout;
    public ImageView adImage;
    public TextView adBannerText;
    public View adContainer;
    public CrashPersister songActionHandler;
    public TrackListAdapter songListAdapter;
    public RecyclerView songRecyclerView;
    public SongsListPresenter songListPresenter;


    @Override
    public void showAd() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void openSong(SongFile song, Playlist playlist, boolean clearQueue, boolean openAnalysisOnly, boolean autoSeek, boolean isPlayPicked, boolean playNow) {
        // All arguments except the song are ignored: the base class always gets a null playlist,
        // with clearQueue, openAnalysisOnly and isPlayPicked true and autoSeek and playNow false.
        super.openSong(song, null, true, true, false,true,false);
    }

    public void onAnalysisCompleted(boolean success) {
        // Stops the refresh spinner, restores the alphabetical item's title, shows the toggle
        // item, hides the date item and blanks its title. Each item is null-checked because the
        // options menu may not exist yet when analysis ends.
        FirebaseCrashlytics.getInstance().log("3SongsListActivity Analyse all tracks Completed, success=" + success);
        refreshLayout.setRefreshing(false);
        if (sortAlphaItem != null)
            sortAlphaItem.setTitle(getString(2131951673));

        if (sortToggleItem != null)
            sortToggleItem.setVisible(true);


        if (sortDateItem != null) {
            sortDateItem.setVisible(false);
            sortDateItem.setTitle("");
        }

        // The toast text depends only on the success flag.
        if (success) {
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Analysis finished");
        } else {
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Sorry, an error occurred during the analysis");
        }

    }

    @Override
    public void onAdFailed() {
        adContainer.setVisibility(View.GONE);
        MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Ad failed to load");
    }

    @Override
    public void hideAd() {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("SongsListActivity","onResume");

        // Reads remote config through the ComponentAdapter singleton, whose delegate must be a
        // RemoteConfig or the cast throws.
        String adClickUrl = ((RemoteConfig) ComponentAdapter.getInstance().delegate).getString("song_list_ad_click_url");

        // The promo image is hidden when the app flag is enabled or no click URL is configured.
        // Otherwise Glide loads the configured image with fit-center scaling. Because this runs on
        // every resume, a flag that changed while the activity was in the background takes effect
        // when the user returns.
        if (BacktrackitApp.instance.isFlagEnabled() || adClickUrl.isEmpty()) {
            adImage.setVisibility(View.GONE);
        } else {

            String adImageUrl = ((RemoteConfig) ComponentAdapter.getInstance().delegate).getString("song_list_ad_image_url");

            // Both URLs go into the parameter map passed to the click listener, along with the
            // click URL itself and the type 2.
            HashMap<String, Object> params = new HashMap<>();

            params.put("adClickUrl",adClickUrl);
            params.put("adImageUrl",adImageUrl);

            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide
                    .with(this)
                    .load(adImageUrl);

            // The shared options are built once and reused
            request
                    .apply(RequestOptions.fitCenterTransform())
                    .into(adImage);

            adImage.setVisibility(View.VISIBLE);

            adImage.setOnClickListener(new ActionClickListener(this,params,adClickUrl,2));
        }

        // The text banner follows the same flag as the image but ignores the click URL, so it can
        // show even when the image is hidden.
        if (BacktrackitApp.instance.isFlagEnabled()) {
            adBannerText.setVisibility(View.GONE);
        } else {
            adBannerText.setVisibility(View.VISIBLE);
            adBannerText.setOnClickListener(new app.audio.ActionClickListener(21, this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Only result code 465 for request 319 triggers work. It is posted to the refresh
            // layout so it runs on the view's message queue after this callback returns.
            case 319:
                if (resultCode == 465) {

                    refreshLayout.post(new CallbackAction(29,this));

                }
                break;

            // Matches the request code used by PurchaseActivity.launchPurchase. Result 678 is
            // passed on to this activity's own caller, and every other result is ignored.
            case 888: //PurchaseActivity
                if (resultCode != 678) break;
                setResult(678);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place when the base class's
        // onCreate runs.
        setContentView(2131558466);
        super.onCreate(savedInstanceState);
        Log.d("SongsListActivity","onCreate");
        // Content draws edge to edge behind the system bars. The bottom inset is then applied as
        // padding to the content frame and the top inset to the toolbar.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(),false);

        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.content_frame));

        // Content
        songRecyclerView = findViewById(R.id.list_viewx);
        emptyText = findViewById(R.id.emptytext);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        adImage = findViewById(R.id.ad_image);
        adBannerText = findViewById(R.id.ad_view_streamit);
        adContainer = findViewById(R.id.ad_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Songs");
        setSupportActionBar(toolbar);
        StatusBarUtils.applyTopInsetPadding(toolbar);

        // If there is no support action bar, the exception is swallowed and the up button is
        // simply absent.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            //ignore
        }

        // Orientation 1 is LinearLayoutManager.VERTICAL, and the divider reads the same
        // orientation back from the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        songRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        songRecyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout.setColorSchemeResources(2131099673);
        refreshLayout.setOnRefreshListener(new a_2(8,this));

        // The presenter is wired field by field. view is assigned before loadSongs, so any
        // callback made through it during loading reaches this activity.
        songListPresenter = new SongsListPresenter();
        songListPresenter.analyzing = false;
        AnalysisTask analysisTask = new AnalysisTask();
        analysisTask.stopped = false;
        songListPresenter.analysisTask = analysisTask;
        songListPresenter.subscriptions = new CompositeDisposable();
        songListPresenter.view = this;
        songListPresenter.loadSongs();

        TaggedHolder.getInstance(this).loadDefaultInterstitial(this, this, "Songs");

        MusicUtils.logEvent2(this,"Open Songs List Page");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131689485, menu);

        // Set up the SearchView
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            // The search view can be absent from the menu item, in which case no query listener is
            // set.
            searchView.setOnQueryTextListener(new ComponentAdapter(18, this));
        }

        sortDateItem = menu.findItem(R.id.menu_sort_date);
        sortAlphaItem = menu.findItem(R.id.menu_sort_alpha);
        // Listener index 0 handles the alphabetical item and index 1 handles the toggle item.
        sortAlphaItem.setOnMenuItemClickListener(new MenuClickListener(this, 0));

        sortToggleItem = menu.findItem(R.id.menu_sort_toggle);

        // The toggle offers the order not currently stored. For example, "sortalphabetically" =
        // true gives the title "Sort by date added", while a missing key defaults to false and
        // gives "Sort alphabetically".
        boolean sortAlphabetical = ((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getBoolean("sortalphabetically", false);

        if (sortToggleItem != null) {
            sortToggleItem.setTitle(sortAlphabetical ? "Sort by date added" : "Sort alphabetically");
        }

        sortToggleItem.setOnMenuItemClickListener(new MenuClickListener(this, 1));

        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unset listener and callbacks
        songListPresenter.view = null;
        // Drops the presenter's reference to this activity and the refresh listener, which was
        // created with this activity.
        refreshLayout.setOnRefreshListener(null);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // After finishing, the item is still passed to the superclass, and its return value is
        // used.
        if (item.getItemId() == android.R.id.home) { //app icon in action bar clicked; go home
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSongs(List<SongFile> songs) {
        // The spinner stops whether or not songs arrived.
        refreshLayout.setRefreshing(false);

        if (songs != null && songs.isEmpty() == false) {
            // Copies the list and stamps each song with its position. Three songs get listIndex 0,
            // 1 and 2. The SongFile objects themselves are shared with the caller, so the stamps
            // are visible there too.
            List<SongFile> filteredSongs = new ArrayList<>(songs);

            for (int idx = 0; idx < filteredSongs.size(); idx++) {
                filteredSongs.get(idx).listIndex = idx;
            }

            // Each call builds a new adapter rather than updating the existing one.
            songListAdapter = new TrackListAdapter(filteredSongs, this, null, null);

            songListAdapter.showDivider = false;

            songRecyclerView.setAdapter(songListAdapter);

        } else {
            // special case for empty data set
            emptyText.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onSongChanged(SongFile song) {

        // The adapter stays null until the first non-empty showSongs call, so a song change before
        // then is ignored.
        if (songListAdapter != null) {
            songListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSongFileDownload(SongFile songFile) {

        // Plays the downloaded file, using the presenter's full song list as the queue.
        playSong(songFile, (List) songListPresenter.songs, true, "");

    }

    @Override
    public void addSongToQueue(SongFile song) {

        // The queue handler is created on the first add and reused for later ones.
        if (songActionHandler == null) {
            songActionHandler = new CrashPersister(this, this);
        }

        songActionHandler.addToQueue(song);
    }

}
