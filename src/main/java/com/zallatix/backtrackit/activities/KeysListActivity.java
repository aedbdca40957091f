/*
 * Shows a grid of the 24 major and minor keys, two per chromatic root from C to B, backed by
 * ChordAdapter2. It also sets up the toolbar, edge-to-edge insets, an interstitial load and an
 * analytics event on open. The options menu wires four items to MenuItemClickListener by index,
 * and the BackingTrackView callbacks show or hide the loading overlay.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.home.adapter.ChordAdapter2;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import app.ui2.BaseToolbarActivity;
import app.ui2.MenuItemClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;

import java.util.Arrays;
import java.util.List;

import androidx.core.view.WindowCompat;

public class KeysListActivity extends BaseToolbarActivity implements BackingTrackView {
    public View loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_keys);
        super.onCreate(savedInstanceState);
        this.loadingView = (View) findViewById(R.id.lay_loader);
        GridView chordGrid = (GridView) findViewById(R.id.recycler_chords);
        int[] naturalMinorScale = MusicUtils2.naturalMinorScale;
        // Major then minor for each root, rising by semitone from C; the adapter shows them in
        // this order.
        List chords = Arrays.asList(Chord.C_MAJ, Chord.C_MIN, Chord.Csharp_MAJ, Chord.Csharp_MIN, Chord.D_MAJ, Chord.D_MIN, Chord.Dsharp_MAJ, Chord.Dsharp_MIN, Chord.E_MAJ, Chord.E_MIN,
                Chord.F_MAJ, Chord.F_MIN, Chord.Fsharp_MAJ, Chord.Fsharp_MIN, Chord.G_MAJ, Chord.G_MIN, Chord.Gsharp_MAJ, Chord.Gsharp_MIN, Chord.A_MAJ, Chord.A_MIN,
                Chord.Asharp_MAJ, Chord.Asharp_MIN, Chord.B_MAJ, Chord.B_MIN);
        Language language = BacktrackitApp.namingConvention;
        // The adapter receives its list, inflater, host activity and note naming through fields
        // set after construction.
        ChordAdapter2 adapter = new ChordAdapter2(this, R.layout.item_category, chords);
        adapter.chords = chords;
        adapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.activity = this;
        adapter.notation = language;
        chordGrid.setAdapter(adapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Content draws edge to edge, so the toolbar takes top inset padding and the root layout
        // bottom inset padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.activity_main));
        StatusBarUtils.applyTopInsetPadding(toolbar);
        // If no action bar is available the exception is swallowed and the screen opens without a
        // title or up arrow.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Keys");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        TaggedHolder.getInstance(this).loadDefaultInterstitial(this, this, "Keys");
        MusicUtils.logEvent2(this, "Open Keys List Page");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Each item gets its own listener; the integer 0 to 3 tells the shared listener class
        // which action to run.
        menu.findItem(R.id.action_first)
                .setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        menu.findItem(R.id.action_second)
                .setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
        menu.findItem(R.id.action_last)
                .setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
        menu.findItem(R.id.action_shuffle)
                .setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the up arrow; it finishes the activity and still passes
        // the item to the base class.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void hideProgress() {
        // 8 is View.GONE, so this hides the overlay just as hideLoading does.
        this.loadingView.setVisibility(8);
    }

    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

}
