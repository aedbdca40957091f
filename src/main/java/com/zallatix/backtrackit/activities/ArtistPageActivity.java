/*
 * Shows one artist's detail screen in the album detail layout. The artist comes from the intent
 * for the header title, and the header is half the screen width. Tracks load through an
 * ArtistAlbumsCallable on an io thread, and the result reaches a TaskDispatcher on the main
 * thread. The play button and the shuffle menu call playArtist, which reads tracks; nothing in
 * this class assigns tracks, so it stays null until it is set from outside.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui2.BaseToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.service.MusicService;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.TaskDispatcher;

import app.ui2.ArtistAlbumsCallable;

import app.billing.MusicUtils;

import androidx.core.view.WindowCompat;

public class ArtistPageActivity extends BaseToolbarActivity implements BackingTrackActionListener
{
  public static final int noFlags = 0;
  public ProgressBar progressBar;
  public Artist artist;
  public AppBarLayout appBar;
  public ImageView artistImage;
  /**
   * Stays -1 until onCreate stores the computed header height.
   */
  public int appBarHeight = -1;
  public TrackListAdapter adapter;
  public RecyclerView trackRecycler;
  public List tracks;

  @Override
  public void onClick(View v)
  {
    // Only the play button is handled here, playing unshuffled; every other view goes to the base
    // class handler.
    int viewId = v.getId();
    if (viewId == R.id.playButton)
    {
      playArtist(false);
    } else
    {
      super.onClick(v);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The album detail layout is reused, and it is set before super.onCreate runs.
    setContentView(R.layout.activity_album_detail);
    super.onCreate(savedInstanceState);

    StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.mainLayout));

    Intent intent = getIntent();
    // The artist extra is required, since artist.name is read without a null check.
    artist = intent.getParcelableExtra("artist");

    Toolbar toolbar = findViewById(R.id.toolbar);
    setToolbar(toolbar);

    CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
    collapsingToolbarLayout.setTitle(artist.name);
    collapsingToolbarLayout.setCollapsedTitleTypeface(StatusBarUtils.boldTypeface);
    collapsingToolbarLayout.setExpandedTitleTypeface(StatusBarUtils.boldTypeface);

    artistImage = findViewById(R.id.imageView);
    RequestOptions requestOptions = new RequestOptions().centerCrop();
    com.bumptech.glide.Glide.with(this).load("").apply(requestOptions).into(artistImage);

    appBar = findViewById(R.id.appBar);
    // Half the screen width, truncated by the int cast: 1080 gives 540, and 1081 gives 540.5,
    // which becomes 540.
    appBarHeight = (int) (BacktrackitApp.instance.getScreenWidth() * 0.5);
    appBar.getLayoutParams().height = appBarHeight;

    View playBtn = findViewById(R.id.playButton);
    playBtn.setOnClickListener(this);

    trackRecycler = (RecyclerView) findViewById(R.id.songRecycler);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    trackRecycler.setLayoutManager(layoutManager);

    progressBar = findViewById(R.id.progressBar);

    setLoading(true);
    // Load the artist's tracks; the result goes to TaskDispatcher
    ArtistAlbumsCallable artistAlbumsCallable = new ArtistAlbumsCallable(this, 0);
    Single source = Single.fromCallable(artistAlbumsCallable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    source.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new TaskDispatcher(12, this));

    MusicUtils.logEvent2(this, "Open Artist page");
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
    inflater.inflate(R.menu.artist_detail_menu, menu);
    return true;
  }

  public final void playArtist(boolean shuffle)
  {
    if (tracks == null || tracks.isEmpty())
      return;

    // Copying keeps a shuffle from reordering the tracks field. Index 0 of the copy is played with
    // an empty label, and MusicService starts at that same index.
    ArrayList<SongFile> list = new ArrayList<>(tracks);
    int song_index = 0;

    if (shuffle)
      Collections.shuffle(list);

    SongFile after_song = list.get(song_index);
    playSong(after_song, list, false, "");

    MusicService.startPlaySong(this, song_index);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    // Home closes the screen and shuffle plays the tracks in random order; either way the item
    // also reaches the superclass.
    if (item.getItemId() == android.R.id.home)
      finish();
    else if (item.getItemId() == R.id.menu_shuffle)
    {
      playArtist(true);
    }

    return super.onOptionsItemSelected(item);
  }
}
