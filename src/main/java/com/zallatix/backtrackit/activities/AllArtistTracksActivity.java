/*
 * Lists every stored song whose artistName equals the name of an artist passed in the intent,
 * building on ChordListBaseActivity. loadSongs queries the song DAO, and refreshView sorts the
 * shared songFiles list with SortComparator(4) and binds a new SongListAdapter to the list view.
 * Search text goes to a SearchQueryListener.
 */
package com.zallatix.backtrackit.activities;

import app.sort.SortComparator;

import app.billing.MusicUtils2;

import app.ui2.ChordListBaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.j256.ormlite.dao.Dao;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Artist;

import app.home.adapter.SongListAdapter;

import java.util.Collections;
import java.util.List;

import dispatch.SearchQueryListener;

public class AllArtistTracksActivity extends ChordListBaseActivity
{
  public Artist artist;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    Intent intent = getIntent();

    if (intent != null)
    {
      // The artist is read from the extra keyed "album". It is set before super.onCreate so the
      // field is ready when the base class runs.
      artist = intent.getParcelableExtra("album");
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  public final List loadSongs()
  {
    // Any exception, including one from a null artist or DAO, is printed and makes loadSongs
    // return null.
    try
    {
      Dao songFileDao = BacktrackitApp.databaseHelper.getSongFileDao();
      String artistName = artist.name;
      int[] table = MusicUtils2.naturalMinorScale;

      // The name goes into the query as a quoted literal, so its single quotes are doubled.
      return songFileDao.queryForEq("artistName", artistName.replace("'", "''"));
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  }

  @Override
  public final void refreshView()
  {
    // The sort works in place, so songFiles itself is reordered, and each call replaces the list
    // view's adapter with a new one.
    if (songFiles != null)
    {
      Collections.sort(songFiles, new SortComparator(4));

      ListView mySongsListView = findViewById(R.id.listView);
      songAdapter = new SongListAdapter(this, this.songFiles, this);
      mySongsListView.setAdapter(songAdapter);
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

    // With no action view on the menu item, no search listener is attached.
    if (searchView != null)
    {
      searchView.setMaxWidth(2129960);

      // listening to search query text change
      searchView.setOnQueryTextListener(new SearchQueryListener(11, this));

    }

    return true;
  }
}
