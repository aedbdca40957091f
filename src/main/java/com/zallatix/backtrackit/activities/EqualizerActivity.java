/*
 * Builds the equalizer screen around the equalizer holder and bass boost of the BacktrackPlayer
 * singleton, and closes at once when the player has no equalizer. onCreate fills a preset spinner
 * and selects the entry whose id matches the holder's current preset. It seeds the volume and bass
 * boost bars and the two switches from the player and stored preferences, then attaches listeners.
 * The activity listens on the default EventBus only between onStart and onStop, and finishes on
 * event type 89 or when resumed while the music service is not started. savePreset writes one
 * preset from the holder's list to the preferences as JSON.
 */
package com.zallatix.backtrackit.activities;

import app.progress.SpinnerItemSelectedListener;

import app.ui.StatusBarUtils;

import app.ui2.EqualizerPresetClickListener;
import app.ui2.EqualizerSaveClickListener;
import app.ui2.ToggleCheckListener;
import app.ui2.SeekBarChangeListener;

import app.ads.loader.BackingTracksPlaylistPresenter;

import app.prefs.PreferencesHolder;

import app.emoji.EmojiFontProvider;

import app.billing.MusicUtils;

import app.player.audio.BacktrackPlayer;

import app.player.PlayerEvent;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.audiofx.BassBoost;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.player.EqPreset;
import com.zallatix.backtrackit.service.MusicService;

import java.util.ArrayList;

import androidx.core.view.WindowCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqualizerActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public boolean enabled = true;
    public ViewGroup equalizerContainer;
    public SeekBar bassBoostBar;
    public SwitchCompat bassBoostSwitch;
    public SwitchCompat eqSwitch;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558443);

        StatusBarUtils.setStatusBarColor(this, 0);
        equalizerContainer = findViewById(2131362372);
        bassBoostBar = findViewById(2131361934);
        bassBoostSwitch = findViewById(2131361935);
        eqSwitch = findViewById(2131362138);

        MusicUtils.logEvent2(this, "Clicked Equalizer");
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyPaddingInsets(findViewById(2131362715));

        // Everything below reads the player's equalizer, so without one the activity finishes and
        // returns before any view is wired.
        if (BacktrackPlayer.getInstance(this).equalizer == null) {
            finish(); // Close activity if equalizer is not available
            return;
        }

        AppCompatSpinner spinner = findViewById(2131362812);
        findViewById(2131363071).setOnClickListener(new EqualizerSaveClickListener(this, spinner, 0));
        findViewById(2131363070).setOnClickListener(new EqualizerPresetClickListener(this, 0));
        findViewById(2131362314).setOnClickListener(new EqualizerPresetClickListener(this, 1));
        findViewById(2131363076).setOnClickListener(new EqualizerSaveClickListener(this, spinner, 1));

        // EQ presets names
        String[] presets;
        // With the flag on, ten preset names are offered and two views are hidden; otherwise the
        // spinner offers five names.
        if (BacktrackitApp.instance.isFlagEnabled()) {
            presets = new String[]{"EQ1", "EQ2", "EQ3", "EQ4", "EQ5", "EQ6", "EQ7", "EQ8", "EQ9", "EQ10"};
            findViewById(2131362140).setVisibility(8);
            findViewById(2131362141).setVisibility(8);
        } else {
            presets = new String[]{"EQ1", "EQ2", "EQ3", "EQ4", "EQ5"};
        }

        spinner.setAdapter(new ArrayAdapter<>(this, 2131558725, presets));
        spinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);

        // Set initial preset
        BackingTracksPlaylistPresenter equalizerHolder = BacktrackPlayer.getInstance(this).equalizer;
        if (equalizerHolder != null) {
            // state holds the EqPreset list and sink holds the current preset; the loop matches
            // them by id.
            ArrayList preferences = (ArrayList) equalizerHolder.state;
            int index = DEFAULT_INDEX;
            if (preferences != null) {
                // The spinner position is the first list index whose id matches the current
                // preset. For example, ids a, b, c with current b gives 1; with no match or no
                // list it stays 0.
                for (int i = 0; i < preferences.size(); i++) {
                    // Requires the current preset (sink) to be non-null whenever the preset list is present.
                    if (((EqPreset) preferences.get(i)).id.equals(((EqPreset) equalizerHolder.sink).id)) {
                        index = i;
                        break;
                    }
                }
            }
            // The selection is set with animation off and before the selection listener is
            // attached.
            spinner.setSelection(index, false);
        }

        // Spinner selection listener
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, spinner, 1));

        // Volume seek bar
        AppCompatSeekBar volumeSeekBar = findViewById(2131363150);
        // The bar runs from 0 to 100, and maxVolume is truncated to an int for its progress.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setProgress((int) BacktrackPlayer.maxVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 0));

        // Bass boost progress
        BacktrackPlayer player = BacktrackPlayer.getInstance(this);
        short roundedStrength;
        // A missing BassBoost, or any exception while reading it, leaves the bar at 0.
        try {
            BassBoost bassBoost = player.bassBoost;
            if (bassBoost != null) {
                roundedStrength = bassBoost.getRoundedStrength();
            } else {
                roundedStrength = 0;
            }
        } catch (Exception e) {
            roundedStrength = 0;
        }
        bassBoostBar.setProgress(roundedStrength);
        bassBoostBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));

        BackingTracksPlaylistPresenter currentHolder = BacktrackPlayer.getInstance(this).equalizer;
        if (currentHolder != null) {
            EmojiFontProvider.updateView(equalizerContainer, currentHolder);
        }

        // Each switch starts unchecked when its preference key is absent, and its listener is
        // attached only after this initial state is set.
        bassBoostSwitch.setChecked(((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getBoolean("bassboostturnedon", false));
        eqSwitch.setChecked(((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getBoolean("eqturnedon", false));

        // The equalizer switch listener gets the equalizer holder; the bass boost switch listener
        // gets the activity.
        eqSwitch.setOnCheckedChangeListener(new ToggleCheckListener(0, currentHolder));
        bassBoostSwitch.setOnCheckedChangeListener(new ToggleCheckListener(1, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Ensure activity only runs if service is active
        if (!MusicService.serviceStarted) {
            // The check runs on every resume, not only at creation, so the screen closes whenever
            // it returns while serviceStarted is false.
            finish();
        }
    }

    /**
     * Events arrive on the main thread; only type 89 is acted on, and every other event is just
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent event) {
        Log.d("EqualizerActivity", "onMessageEvent =" + event);
        if (event.type == 89) {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Register for event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus rejects registering the same subscriber
            // twice; registration lasts from onStart to the matching onStop.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Unregister event bus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Save EQ presets
    public final void savePreset(
            Context pContext,
            int position,
            boolean setAsCurrent) {
        // position must be a valid index into the holder's preset list. The preset is stored under
        // its own id, so saving it again overwrites the earlier JSON, and with setAsCurrent its id
        // is also written under "eqid2". Nothing is written when the player has no equalizer, and
        // because the writes use apply they return before reaching storage.
        BacktrackPlayer pBacktrackPlayer = BacktrackPlayer.getInstance(this);
        BackingTracksPlaylistPresenter pEqualizerHolder = pBacktrackPlayer.equalizer;

        if (pEqualizerHolder != null) {

            // Store the preset as JSON under its id
            EqPreset equalizerPreset = (EqPreset) ((ArrayList) pEqualizerHolder.state).get(position);

            PreferencesHolder preferencesHolder = PreferencesHolder.getInstance(pContext);
            String json = ((Gson) preferencesHolder.gson).toJson(equalizerPreset);
            ((SharedPreferences) preferencesHolder.preferences).edit().putString(equalizerPreset.id, json).apply();

            // Remember it as the selected preset
            if (setAsCurrent) {
                PreferencesHolder currentPreferences = PreferencesHolder.getInstance(pContext);
                String id = equalizerPreset.id;
                ((SharedPreferences) currentPreferences.preferences).edit().putString("eqid2", id).apply();
            }
        }
    }
}
