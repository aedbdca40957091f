/*
 * Builds on ChordListBaseActivity: it inserts a row of buttons into the base layout and overrides
 * loadSongs and refreshView to supply the song query and the list adapter. keyName filters the
 * songs and selectedKey feeds the scales and chord-progression buttons; setKey always sets both to
 * the same value. The menu items act through SelectedKeyMenuListener and the tracks button through
 * ActionClickListener, each given this activity. Picking another key changes both fields and the
 * title, then starts a background task whose result goes to DispatchingHandler on the main thread.
 */
package com.zallatix.backtrackit.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.j256.ormlite.stmt.SelectArg;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.Genre;

import java.util.List;

import app.audio.DispatchingHandler;
import app.billing.MusicUtils;
import app.home.adapter.SongListAdapter;
import app.ui.ActionClickListener;
import app.ui.TaskCallable;
import app.ui2.ChordListBaseActivity;
import app.ui2.SelectedKeyMenuListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One musical key (extra "key", root and scale joined, e.g. "Amaj"; extra "title" its display
 * name): lists the device songs in that key and opens the backing tracks, scales or chord
 * progressions in that key, or another key.
 */
public class SelectedKeyActivity extends ChordListBaseActivity {
    /**
     * Major and minor for each of the 12 roots in chromatic order from C, 24 entries in all. The
     * picker dialog lists them in this order and maps the chosen position back into this array.
     */
    public static final Chord[] KEYS = {Chord.C_MAJ, Chord.C_MIN, Chord.Csharp_MAJ, Chord.Csharp_MIN, Chord.D_MAJ, Chord.D_MIN,
            Chord.Dsharp_MAJ, Chord.Dsharp_MIN, Chord.E_MAJ, Chord.E_MIN, Chord.F_MAJ, Chord.F_MIN, Chord.Fsharp_MAJ,
            Chord.Fsharp_MIN, Chord.G_MAJ, Chord.G_MIN, Chord.Gsharp_MAJ, Chord.Gsharp_MIN, Chord.A_MAJ, Chord.A_MIN,
            Chord.Asharp_MAJ, Chord.Asharp_MIN, Chord.B_MAJ, Chord.B_MIN};

    /** The key the tracks button opens. */
    public String keyName;
    /** The key the menu items act on. */
    public String selectedKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which loads the songs in this key.
        keyName = getIntent().getStringExtra("key");
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        Button tracks = new Button(this);
        tracks.setText("Backing tracks");
        tracks.setOnClickListener(new ActionClickListener(13, this));
        root.addView(tracks);
        Button scales = new Button(this);
        scales.setText("Scales");
        scales.setOnClickListener(v -> showScalesFor(selectedKey));
        root.addView(scales);
        Button chords = new Button(this);
        chords.setText("Chord progressions");
        chords.setOnClickListener(v -> showChordsFor(selectedKey));
        root.addView(chords);
        ((LinearLayout) findViewById(R.id.rootLayout)).addView(root, 1);
        // Uses the key itself as the title when no "title" extra is given.
        setKey(keyName, getIntent().getStringExtra("title"));
        MusicUtils.logEvent2(this, "Open Selected Key Page");
    }

    private void setKey(String key, String title) {
        keyName = key;
        selectedKey = key;
        getSupportActionBar().setTitle(title != null ? title : key);
    }

    /** The device songs whose key is this page's key. */
    @Override
    public List loadSongs() {
        try {
            // SelectArg binds the key as a query parameter instead of pasting it into the SQL. Any
            // failure is printed and returns null instead of throwing.
            return BacktrackitApp.databaseHelper.getSongFileDao().queryBuilder().where().eq("key", new SelectArg(keyName)).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void refreshView() {
        // When there are no songs, the list keeps its previous adapter.
        if (songFiles != null) {
            songAdapter = new SongListAdapter(this, songFiles, this);
            ((ListView) findViewById(R.id.songs_list)).setAdapter(songAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Backing tracks").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 0));
        menu.add("Scales").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 1));
        menu.add("Change key").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 2));
        menu.add("Chord progressions").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 3));
        // Returning true makes the menu show.
        return true;
    }

    public final void showTracksFor(String key) {
        // The key string serves as both the genre's name and its musicKey, with isKey set, before
        // the tracks list is opened with it.
        Genre genre = new Genre(key, "");
        genre.isKey = true;
        genre.musicKey = key;
        BTracksListActivity.openGenre(this, genre);
    }

    public final void showScalesFor(String key) {
        openGuitarScales(key);
    }

    public final void showChordsFor(String key) {
        openChordProgressions(key);
    }

    public final void showKeyPicker() {
        // The names follow the app's naming convention, one for each entry of KEYS, so which in
        // the click handler indexes both arrays.
        String[] names = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            names[i] = KEYS[i].getDisplayName(BacktrackitApp.namingConvention);
        }
        new AlertDialog.Builder(this)
                .setTitle("Select a key")
                .setItems(names, (dialog, which) -> {
                    // Joins the root and scale into the same form as the "key" extra and uses the
                    // chosen display name as the title. This runs on the main thread before the
                    // task below is subscribed.
                    setKey(KEYS[which].root + KEYS[which].scale, names[which]);
                    Single.fromCallable(new TaskCallable(6, this)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchingHandler(12, this));
                })
                .show();
    }
}
