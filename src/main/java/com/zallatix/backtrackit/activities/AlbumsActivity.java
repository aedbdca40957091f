/*
 * Shows the album grid. It lays out an edge-to-edge toolbar screen and a grid RecyclerView whose
 * column count comes from a resource. It then starts a background load whose result reaches a
 * TaggedHolder built with this activity on the main thread, and requests an interstitial through
 * the shared TaggedHolder instance. Search text goes to a MultiRoleHandler, and the
 * BackingTrackView callbacks switch loadingView on and off.
 */
package com.zallatix.backtrackit.activities;

import app.ui.TaskCallable;
import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui2.BaseToolbarActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.ui.SpacingItemDecoration;
import app.ui2.AlbumSpanSizeLookup;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import app.download.MultiRoleHandler;

import androidx.core.view.WindowCompat;

public class AlbumsActivity extends BaseToolbarActivity implements BackingTrackActionListener, BackingTrackView
{
  public RecyclerView albumsRecycler;
  public TrackListAdapter adapter;
  public ProgressBar progressBar;
  public TextView emptyView;
  public View loadingView;

  /**
   * Created in onCreate and disposed in onDestroy, so anything added to it is cancelled when the
   * screen is destroyed.
   */
  public CompositeDisposable albumsSource;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    Log.d("AlbumsActivity", "onCreate");
    setContentView(R.layout.activity_albums);

    // setContentView comes before super.onCreate here, so the layout exists when the base class
    // initialises.
    super.onCreate(savedInstanceState);

    albumsSource = new CompositeDisposable();

    Toolbar toolbar = findViewById(R.id.toolbar);
    setToolbar(toolbar);

    // The window draws behind the system bars, so the bottom inset goes to mainLayout and the top
    // inset to the toolbar to keep them uncovered.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.mainLayout));
    StatusBarUtils.applyTopInsetPadding(toolbar);

    loadingView = findViewById(R.id.loadingView);

    albumsRecycler = (RecyclerView) findViewById(R.id.album_recycler);

    // The column count is read from R.integer.grid_columns, so resource qualifiers can change it;
    // AlbumSpanSizeLookup decides how many columns each item spans.
    GridLayoutManager linearLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_columns));
    albumsRecycler.setLayoutManager(linearLayoutManager);
    linearLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(AlbumsActivity.this, 0));

    SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(this, R.dimen.album_spacing);
    albumsRecycler.addItemDecoration(spacingItemDecoration);

    progressBar = findViewById(R.id.progressBar);
    emptyView = findViewById(R.id.empty_view);

    // Any exception while setting up the action bar is ignored, which leaves the screen without
    // the title and up arrow instead of failing onCreate.
    try
    {
      getActionBarCompat().setDisplayHomeAsUpEnabled(true);
      getActionBarCompat().setTitle("Albums");
    } catch (Exception e)
    {
    }

    // The progress bar is shown before the load; the callable runs on an io thread through
    // subscribeOn, and the TaggedHolder receives its result on the main thread.
    setLoading(true);
    // Load the albums; the result goes to TaggedHolder
    TaskCallable albumsCallable = new TaskCallable(11, this);
    Single source = Single.fromCallable(albumsCallable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    source.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new TaggedHolder(12, this));

    // The interstitial request is tagged "Albums".
    TaggedHolder.getInstance(this).loadDefaultInterstitial(this, this, "Albums");
  }

  public final void setLoading(boolean value)
  {
    try
    {
      // Exceptions, such as a null progressBar, are swallowed so the caller never fails.
      progressBar.setVisibility((value) ? View.VISIBLE : View.GONE);
    }
    catch (Exception e)
    {

    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.search_action, menu);

    MenuItem searchMenuItem = menu.findItem(R.id.action_search);

    SearchView searchView = (SearchView) searchMenuItem.getActionView();

    // getActionView can return null, and in that case no search listener is attached but the menu
    // is still shown.
    if (searchView != null)
    {
      searchView.setMaxWidth(2129960);

      // listening to search query text change
      searchView.setOnQueryTextListener(new MultiRoleHandler(11, this));
    }

    return true;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();

    // Disposing after super.onDestroy cancels whatever subscriptions the composite holds.
    albumsSource.dispose();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    // Home closes the screen, and the item is still passed on to the superclass.
    if (item.getItemId() == android.R.id.home)
    {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void showLoading() { loadingView.setVisibility(View.VISIBLE); }

  @Override
  public final void hideLoading()
  {
    loadingView.setVisibility(View.GONE);
  }


  /**
   * An empty result only hides the loading view; emptyView is not shown by this method.
   */
  @Override
  public final void onEmptyResult()
  {
    loadingView.setVisibility(View.GONE);
  }
}
