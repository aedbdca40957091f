/*
 * Shows one album's detail screen: the album and an optional artist come from the launching
 * intent, the collapsing header gets the album name and cover art, and the album's songs load on
 * an io thread. The result reaches a Dispatcher built with this activity on the main thread. The
 * play button and the menu actions then work on the songs field. Nothing in this class assigns
 * that field, so it stays null until it is set through the public field from elsewhere.
 */
package com.zallatix.backtrackit.activities;

import app.ui.AddToPlaylistDialog;
import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.worker.DispatchCallable;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.schedulers.Schedulers;

import workdb.Dispatcher;

import app.database.DatabaseHelper;

import app.ui2.BaseToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.TrackListAdapter;

import java.util.ArrayList;
import java.util.Collections;

import androidx.core.view.WindowCompat;

public class AlbumPageActivity extends BaseToolbarActivity implements BackingTrackActionListener
{
  public static final int noFlags = 0;
  public ProgressBar progressBar;
  public Album album;
  public TrackListAdapter adapter;
  public RecyclerView songRecycler;
  /**
   * Raw list of SongFile read by playAlbum, onSongFileDownload and the add-to-playlist action;
   * playAlbum returns early while it is null or empty.
   */
  public ArrayList songs;

  @Override
  public void onClick(View v)
  {
    // Only the play button is handled here, and it plays the album unshuffled; every other view
    // goes to the base class handler.
    int viewId = v.getId();
    if (viewId == R.id.playButton)
    {
      playAlbum(false);
    } else
    {
      super.onClick(v);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The layout is set before super.onCreate, so it already exists when the base class runs its
    // own onCreate.
    setContentView(R.layout.activity_album_detail);
    super.onCreate(savedInstanceState);

    StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    // With decor fitting off, the window draws behind the system bars, which is why a transparent
    // status bar and bottom inset padding on mainLayout go with it.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.mainLayout));

    Intent intent = getIntent();
    album = intent.getParcelableExtra("album");

    Artist artist = intent.getParcelableExtra("artist");
    // The artist extra is optional and, when present, replaces the album's own artist, which
    // menu_goto_artist later opens. The album extra is required, since album is dereferenced here
    // without a check.
    if (artist != null)
    {
      album.artist = artist;
    }

    Toolbar toolbar = findViewById(R.id.toolbar);
    setToolbar(toolbar);

    CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
    // The title and bold typefaces are only applied when the album has a name; otherwise the
    // toolbar keeps its default title.
    if (album.albumName != null)
    {
      collapsingToolbarLayout.setCollapsedTitleTypeface(StatusBarUtils.boldTypeface);
      collapsingToolbarLayout.setExpandedTitleTypeface(StatusBarUtils.boldTypeface);
      collapsingToolbarLayout.setTitle(album.albumName);
    }

    ImageView imageView = findViewById(R.id.imageView);
    RequestOptions requestOptions = new RequestOptions().centerCrop();

    // A non-empty albumArtId is parsed as a URI and loaded centre-cropped, with the small album
    // placeholder shown as its thumbnail while it loads; a null or empty id shows only the
    // placeholder.
    if (album.albumArtId != null && !album.albumArtId.isEmpty())
    {
      Uri uri = Uri.parse(album.albumArtId);
      com.bumptech.glide.Glide.with(this).load(uri).apply(requestOptions).thumbnail(com.bumptech.glide.Glide.with(this).load(R.drawable.ph_album_small)).into(imageView);
    } else
    {
      com.bumptech.glide.Glide.with(this).load(R.drawable.ph_album_small).apply(requestOptions).into(imageView);
    }
    AppBarLayout appBar = findViewById(R.id.appBar);
    // The header is made as tall as the value getScreenWidth returns.
    appBar.getLayoutParams().height = BacktrackitApp.instance.getScreenWidth();
    View playBtn = findViewById(R.id.playButton);
    playBtn.setOnClickListener(this);

    songRecycler = findViewById(R.id.songRecycler);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    songRecycler.setLayoutManager(layoutManager);

    progressBar = findViewById(R.id.progressBar);

    // The progress bar is shown before the load starts; this class never hides it, so that is left
    // to the receiver of the result.
    setLoading(true);
    // Load the album's songs; the result goes to Dispatcher
    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
    // The 7 selects which query DispatchCallable runs with the helper and album; the 12 on
    // Dispatcher likewise selects its role.
    DispatchCallable albumSongsCallable = new DispatchCallable(databaseHelper, 7, album);
    Single source = Single.fromCallable(albumSongsCallable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    // subscribeOn runs the callable on an io thread wherever it sits in the chain, and observeOn
    // hands the result to the Dispatcher on the main thread.
    source.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new Dispatcher(12, this));
  }

  public final void setLoading(boolean value)
  {
    // Any exception from the visibility change, such as a progressBar that is still null, is
    // swallowed, so callers never fail here.
    try
    {
      progressBar.setVisibility((value) ? View.VISIBLE : View.GONE);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.album_detail_menu, menu);
    return true;
  }

  public final void playAlbum(boolean shuffle)
  {
    if (songs == null || songs.isEmpty())
      return;

    // The copy lets a shuffle reorder only this list and not the songs field. For example, [A, B,
    // C] shuffled to [C, A, B] plays C.
    ArrayList<SongFile> list = new ArrayList<>(songs);
    int song_index = 0;

    if (shuffle)
      Collections.shuffle(list);

    SongFile after_song = list.get(song_index);
    // The first entry of the possibly shuffled list is played, labelled with the album name, and
    // MusicService is then started at that same index 0.
    playSong(after_song, list, false, "Album: " + album.albumName);

    MusicService.startPlaySong(this, song_index);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if(item.getItemId() == android.R.id.home)
      finish();
    else if(item.getItemId() == R.id.menu_shuffle)
    {
      playAlbum(true);
    }
    else if(item.getItemId() == R.id.menu_goto_artist)
    {
      openArtistPage(album.artist);
    }
    else if(item.getItemId() == R.id.menu_addto_playlist)
    {
      // The dialog gets the songs field itself, not a copy, and it may still be null.
      ArrayList<SongFile> list = songs;

      // A new dialog is only built when none is showing, so repeated taps do not stack dialogs.
      if (dialog == null || !dialog.isShowing())
      {
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        addToPlaylistDialog.tracks = list;

        // Display the dialog
        dialog = addToPlaylistDialog;
        dialog.show();
      }
    }

    // Every branch still falls through to the superclass, including home after finish().
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onSongFileClicked(SongFile songFile)
  {
    // Tapping a song opens its options dialog rather than playing it.
    showSongOptionsDialog(songFile, null, false, true, false, false, false);
  }

  @Override
  public final void onSongFileDownload(SongFile songFile)
  {
    // Plays the chosen song within the whole uncopied album list, with the third argument true
    // where playAlbum passes false.
    playSong(songFile, songs, true, "Album: " + album.albumName);
  }
}
