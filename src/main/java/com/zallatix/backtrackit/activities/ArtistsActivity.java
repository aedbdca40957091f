/*
 * Shows the artist list. It lays out an edge-to-edge toolbar screen, loads artists through a
 * TaskCallable on an io thread and delivers the result to a DispatchHandler on the main thread,
 * then requests an interstitial and logs the page event. The activity is itself an
 * OnQueryTextListener that filters the adapter, while the menu's search view gets a separate
 * QueryTextHandler built with this activity. onFilterChanged opens the page of the artist it
 * receives, and the BackingTrackView callbacks switch loadingView on and off.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Artist;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import listeners.QueryTextHandler;

import app.backtrack.DispatchHandler;

import app.billing.MusicUtils;

import androidx.core.view.WindowCompat;

public class ArtistsActivity extends BaseToolbarActivity implements OnQueryTextListener, BackingTrackActionListener, BackingTrackView
{
  public static final int noFlags = 0;
  public TrackListAdapter adapter;
  public RecyclerView artistsRecycler;
  public ProgressBar progressBar;
  public TextView emptyView;
  public View loadingView;

  public CompositeDisposable artistsSource;

  @Override
  public final boolean onQueryTextSubmit(String query)
  {
    // The adapter is null until it is set from elsewhere, and filtering is skipped until then.
    // Returning true tells SearchView the query was handled.
    if (adapter != null)
    {
      adapter.filter(query);
    }

    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    Log.d("ArtistsActivity", "onCreate");
    setContentView(R.layout.activity_artists_grid);

    // setContentView precedes super.onCreate so the layout exists when the base class initialises.
    super.onCreate(savedInstanceState);

    artistsSource = new CompositeDisposable();

    Toolbar toolbar = findViewById(R.id.toolbar);
    setToolbar(toolbar);

    // The window draws behind the system bars, so mainLayout gets the bottom inset and the toolbar
    // the top inset.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.mainLayout));
    StatusBarUtils.applyTopInsetPadding(toolbar);

    artistsRecycler = (RecyclerView) findViewById(R.id.artist_recycler);

    progressBar = findViewById(R.id.progressBar);
    emptyView = findViewById(R.id.empty_view);
    loadingView = findViewById(R.id.loadingView);

    // Any exception while setting up the action bar is ignored rather than failing onCreate.
    try
    {
      getActionBarCompat().setDisplayHomeAsUpEnabled(true);
      getActionBarCompat().setTitle("Artists");
    } catch (Exception e)
    {
    }

    setLoading(true);
    // Load the artists; the result goes to ArtistsLoader
    TaskCallable artistsCallable = new TaskCallable(12, this);
    Single source = Single.fromCallable(artistsCallable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    // subscribeOn runs the callable on an io thread, and observeOn hands its result to the
    // DispatchHandler on the main thread.
    source.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new DispatchHandler(11, this));

    // Requests the interstitial tagged "Artists" and then logs the page-open event.
    TaggedHolder.getInstance(this).loadDefaultInterstitial(this, this, "Artists");

    MusicUtils.logEvent2(this, "Open Artists List Page");
  }

  public final void setLoading(boolean value)
  {
    try
    {
      // Exceptions, such as a null progressBar, are swallowed.
      progressBar.setVisibility((value) ? View.VISIBLE : View.GONE);
    } catch (Exception ex)
    {
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.search_action, menu);

    MenuItem searchMenuItem = menu.findItem(R.id.action_search);

    SearchView searchView = (SearchView) searchMenuItem.getActionView();

    // With no action view, no search listener is attached.
    if (searchView != null)
    {
      searchView.setMaxWidth(2129960);

      // listening to search query text change
      searchView.setOnQueryTextListener(new QueryTextHandler(10, this));
    }

    return true;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();

    // Cancels any subscriptions held in the composite.
    artistsSource.dispose();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final boolean onQueryTextChange(String newText)
  {
    // Each text change filters the adapter, exactly as submit does.
    if (adapter != null)
    {
      adapter.filter(newText);
    }
    return true;
  }

  @Override
  public final void onFilterChanged(Artist filterData)
  {
    // The artist passed in is opened in its own page.
    openArtistPage(filterData);
  }

  @Override
  public final void showLoading() { loadingView.setVisibility(View.VISIBLE); }

  @Override
  public final void hideLoading()
  {
    loadingView.setVisibility(View.GONE);
  }

  /**
   * An empty result only hides the loading view; emptyView is left untouched.
   */
  @Override
  public final void onEmptyResult()
  {
    loadingView.setVisibility(View.GONE);
  }
}
