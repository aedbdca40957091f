/*
 * Lists the device's songs with a search box and a done button, loading them off the main thread
 * while a progress bar sits over the list. The search box, the done button and the load result are
 * each handled by a helper class that is given this activity. onSelectionCountChanged and
 * setProgressVisible are the hooks that keep the button label and the progress bar in step, and
 * the empty-library text starts hidden.
 */
package com.zallatix.backtrackit.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.zallatix.backtrackit.objects.Playlist;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;

import analytics.ComponentAdapter;
import app.audio.ActionClickListener;
import app.dispatch.TaskDispatcher;
import app.home.adapter.SelectionListener;
import app.home.adapter.SongListAdapter;
import common.SongsLoader;

/**
 * Picks songs of the library to add to a playlist (extra "playlist"). The done button saves the
 * checked songs to the playlist and returns RESULT_OK.
 */
public class SelectSongsActivity extends AppCompatActivity implements SelectionListener {
    public static final int DEFAULT_SELECTION = 0;

    public Playlist playlist;
    public final HashSet selectedSongs = new HashSet();
    public SongListAdapter songAdapter;
    public ListView songList;
    /** Shown instead of the list when the library has no songs. */
    public View secondaryView;
    public View progressView;
    public Button doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlist = getIntent().getParcelableExtra("playlist");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new TaskDispatcher(14, this));
        root.addView(searchView);
        FrameLayout listFrame = new FrameLayout(this);
        songList = new ListView(this);
        listFrame.addView(songList);
        TextView empty = new TextView(this);
        empty.setText("No songs found on this device.");
        empty.setVisibility(View.GONE);
        secondaryView = empty;
        listFrame.addView(empty);
        progressView = new ProgressBar(this);
        // A wrap-content progress bar centred over the list inside the frame.
        listFrame.addView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        // Height 0 with weight 1 lets the list frame fill the space between the search box and the
        // done button.
        root.addView(listFrame, new LinearLayout.LayoutParams(-1, 0, 1f));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new ActionClickListener(13, this));
        root.addView(doneButton);
        setContentView(root);
        // Starts the button as "Add songs" and disabled, since nothing is checked yet.
        onSelectionCountChanged(0);
        // Shown before the load begins. subscribeOn runs the loader on an io thread wherever it
        // appears in the chain, and observeOn delivers the result to ComponentAdapter on the main
        // thread, where views may be changed.
        setProgressVisible(true);
        // The device's songs, synced with the stored ones as the Songs list loads them.
        Single.fromCallable(new SongsLoader(0, getApplicationContext()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ComponentAdapter(19, this));
    }

    public final void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The done button shows how many songs are checked and is enabled once one is. */
    public final void onSelectionCountChanged(int count) {
        // With 3 songs checked the label reads "Add 3 songs". At 0 it reads "Add songs" and the
        // button is disabled, so an empty selection cannot be submitted.
        doneButton.setText(count > 0 ? "Add " + count + " songs" : "Add songs");
        doneButton.setEnabled(count > 0);
    }
}
