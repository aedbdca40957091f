package com.zallatix.backtrackit.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.Genre;

import app.billing.MusicUtils;
import app.ui.ActionClickListener;
import app.ui2.BacktrackitBaseActivity;
import app.ui2.SelectedKeyMenuListener;

/**
 * One musical key (extra "key", root and scale joined, e.g. "Amaj"; extra "title" its display
 * name): opens the backing tracks, scales or chord progressions in that key, or another key.
 */
public class SelectedKeyActivity extends BacktrackitBaseActivity {
    public static final Chord[] KEYS = {Chord.C_MAJ, Chord.C_MIN, Chord.Csharp_MAJ, Chord.Csharp_MIN, Chord.D_MAJ, Chord.D_MIN,
            Chord.Dsharp_MAJ, Chord.Dsharp_MIN, Chord.E_MAJ, Chord.E_MIN, Chord.F_MAJ, Chord.F_MIN, Chord.Fsharp_MAJ,
            Chord.Fsharp_MIN, Chord.G_MAJ, Chord.G_MIN, Chord.Gsharp_MAJ, Chord.Gsharp_MIN, Chord.A_MAJ, Chord.A_MIN,
            Chord.Asharp_MAJ, Chord.Asharp_MIN, Chord.B_MAJ, Chord.B_MIN};

    /** The key the tracks button opens. */
    public String keyName;
    /** The key the menu items act on. */
    public String selectedKey;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        titleView.setTextSize(28);
        root.addView(titleView);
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
        setContentView(root);
        super.onCreate(savedInstanceState);
        setKey(getIntent().getStringExtra("key"), getIntent().getStringExtra("title"));
        MusicUtils.logEvent2(this, "Open Selected Key Page");
    }

    private void setKey(String key, String title) {
        keyName = key;
        selectedKey = key;
        titleView.setText(title != null ? title : key);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title != null ? title : key);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Backing tracks").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 0));
        menu.add("Scales").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 1));
        menu.add("Change key").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 2));
        menu.add("Chord progressions").setOnMenuItemClickListener(new SelectedKeyMenuListener(this, 3));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showTracksFor(String key) {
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
        String[] names = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            names[i] = KEYS[i].getDisplayName(BacktrackitApp.namingConvention);
        }
        new AlertDialog.Builder(this)
                .setTitle("Select a key")
                .setItems(names, (dialog, which) -> setKey(KEYS[which].root + KEYS[which].scale, names[which]))
                .show();
    }
}
