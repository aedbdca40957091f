/*
 * Lets the user set the tempo, beat value and beats per bar for MetronomeService and start or stop
 * it, with all views built in code. The screen's starting state is read from the service's static
 * fields, so reopening it shows the settings of a metronome that is already running. Slider moves
 * update the label at once but reach a running service only through bpmRunnable, which is posted
 * on handler after a pause. A MetronomeStopEvent on EventBus resets the button label, and the
 * registration made in onCreate is undone in onDestroy.
 */
package com.zallatix.backtrackit.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.slider.Slider;
import com.zallatix.backtrackit.metronome.MetronomeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.progress.ActionRunnable;
import app.ui.ActionClickListener;
import app.ui2.MetronomeSpinnerListener;
import audio.MetronomeStopEvent;

/**
 * Metronome screen: tempo slider, beat value and beats-per-bar spinners and a start/stop button.
 * The clicks are played by MetronomeService, which keeps running in the background.
 */
public class MetronomeActivity extends AppCompatActivity {
    /**
     * Read once when the activity is built; after that the slider listener keeps it in step with
     * the slider.
     */
    public short bpm = MetronomeService.bpm;
    public Slider bpmSlider;
    public TextView bpmText;
    public Spinner beatValueSpinner;
    public Spinner numBeatsSpinner;
    public Button toggleButton;
    public final Handler handler = new Handler();
    /** Sends the tempo to a running metronome, a short while after the slider stops moving. */
    public final ActionRunnable bpmRunnable = new ActionRunnable(20, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: on a screen of density 2.0 this gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        bpmText = new TextView(this);
        bpmText.setTextSize(32);
        bpmText.setText(bpm + " BPM");
        root.addView(bpmText);
        bpmSlider = new Slider(this);
        bpmSlider.setValueFrom(30f);
        bpmSlider.setValueTo(300f);
        bpmSlider.setStepSize(1f);
        // Clamped to 30–300 because a Material Slider rejects a value outside its range; a stored
        // tempo of 20 shows as 30.
        bpmSlider.setValue(Math.max(30, Math.min(300, bpm)));
        bpmSlider.addOnChangeListener((slider, value, fromUser) -> {
            bpm = (short) value;
            bpmText.setText(bpm + " BPM");
            // Only user drags are sent, and only to a running metronome. Each move cancels the
            // pending send and restarts the 300 ms wait, so a drag sends a single tempo once it
            // pauses.
            if (fromUser && MetronomeService.running) {
                handler.removeCallbacks(bpmRunnable);
                handler.postDelayed(bpmRunnable, 300);
            }
        });
        root.addView(bpmSlider);

        beatValueSpinner = addSpinner(root, MusicUtils2.noteValueNames, String.valueOf(MetronomeService.beatValue));
        numBeatsSpinner = addSpinner(root, MusicUtils2.numberLabels, String.valueOf(MetronomeService.numBeats));
        beatValueSpinner.setOnItemSelectedListener(new MetronomeSpinnerListener(this, 0));
        numBeatsSpinner.setOnItemSelectedListener(new MetronomeSpinnerListener(this, 1));

        toggleButton = new Button(this);
        toggleButton.setOnClickListener(new ActionClickListener(11, this));
        root.addView(toggleButton);
        setContentView(root);
        // Matches the button label to whether the service is already playing when the screen
        // opens.
        setRunning(MetronomeService.running);
        EventBus.getDefault().register(this);
        MusicUtils.logEvent2(this, "Open Metronome");
    }

    private Spinner addSpinner(LinearLayout parent, String[] labels, String selected) {
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
        // A label that is not found (indexOf gives -1) falls back to the first entry; false skips
        // the selection animation.
        spinner.setSelection(Math.max(0, Arrays.asList(labels).indexOf(selected)), false);
        parent.addView(spinner);
        return spinner;
    }

    /** Shows whether the metronome plays: the button then offers to stop it. */
    public final void setRunning(boolean running) {
        toggleButton.setText(running ? "Stop" : "Start");
    }

    /**
     * MAIN delivers the event on the UI thread, so the button can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetronomeStopped(MetronomeStopEvent event) {
        setRunning(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tempo send so that it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
