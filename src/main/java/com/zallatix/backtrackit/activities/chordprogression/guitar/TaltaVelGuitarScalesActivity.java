/*
 * Full-screen guitar fretboard that shows a scale in a key and follows the app-wide chord player.
 * onCreate derives the starting key and scale from the first chord of the player's progression and
 * loads the saved tuning. It then wires spinners for key, scale, start fret, end fret and tuning
 * to listener objects, and draws the fretboard through updateFretboard. Between onStart and onStop
 * the activity sits in the player's listener list, so onWindowChanged shows the current and next
 * chord and the play callbacks swap the play icon. A main-thread handler posts
 * hideControlsRunnable 8 seconds after the controls are shown or rescheduled.
 */
package com.zallatix.backtrackit.activities.chordprogression.guitar;

import app.audio.ClickListener;
import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.callback.CallbackAction;
import app.guitar.ChordClickListener;
import app.tuning.ChordTuning;
import app.guitar.ItemSelectedListener;
import app.guitar.TuningSelectedListener;
import app.handlers.ErrorConsumer;
import app.player2.ChordPlayer;
import app.player2.LooperListener;
import app.prefs.PreferencesHolder;
import app.progress.ActionRunnable;
import app.text.ChordTextFormatter;
import app.ui.RefreshListener;
import app.ui.StatusBarUtils;
import app.ui2.ToggleCheckListener;

import androidx.core.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.ui.CustomSpinner;

import java.util.ArrayList;
import java.util.Objects;

public final class TaltaVelGuitarScalesActivity extends AppCompatActivity implements LooperListener, RefreshListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * The player is the app-wide instance, so its progression and playing state come from outside
     * this screen and outlive it.
     */
    public final ChordPlayer chordPlayer = BacktrackitApp.storage;
    /**
     * Runs on the main looper because the delayed runnable touches views; onDestroy clears all of
     * its pending work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionRunnable hideControlsRunnable = new ActionRunnable(23, this);
    /**
     * rootNoteIndex indexes the 12 note names, and scaleIndex indexes MusicUtils2.scaleNames. The
     * fret range defaults to 0 through 12.
     */
    public int rootNoteIndex;
    public int scaleIndex;
    public int startFret;
    public int endFret = 12;
    public ChordTuning tuning = ChordTuning.STANDARD;

    /**
     * Set false by onRefresh and true by onDismiss.
     */
    public boolean isPlaybackActive;

    public AlertDialog dialog;

    public View controlsLayout;

    public Drawable playDrawable;

    public Drawable pauseDrawable;

    public View rootView;

    public ImageView playImageView;

    public CustomSpinner keySpinner;

    public CustomSpinner scaleSpinner;

    public CustomSpinner startFretSpinner;

    public CustomSpinner endFretSpinner;

    public CustomSpinner tuningSpinner;

    public TextView topChordView;

    public TextView nextChordView;

    public GuitarFretboardView fretboardView;

    public final GuitarFretboardView getGuitarFretboardView() {
        return this.fretboardView;
    }

    public final View getControlsLayout() {
        return this.controlsLayout;
    }

    public final CustomSpinner getEndFretSpinner() {
        return this.endFretSpinner;
    }

    public final CustomSpinner getStartFretSpinner() {
        return this.startFretSpinner;
    }

    /**
     * Removing the pending runnable before posting keeps at most one hide queued, and restarts the
     * 8000 ms countdown.
     */
    public final void scheduleControlsHide() {
        Handler handler = this.handler;
        ActionRunnable hideControlsRunnable = this.hideControlsRunnable;

        try {
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 8000L);
        } catch (Exception e) {
        }

    }

    /**
     * A visibility of 0 is View.VISIBLE. A visible panel is hidden. A hidden panel is made
     * visible, slid back to offset 0 at full alpha, and gets a new 8 s hide; the hide path posts
     * nothing.
     */
    public final void toggleControls() {
        Handler handler = this.handler;
        ActionRunnable hideControlsRunnable = this.hideControlsRunnable;
        handler.removeCallbacks(hideControlsRunnable);
        if (this.getControlsLayout().getVisibility() == 0) {
            this.hideControls();
        } else {
            this.getControlsLayout().setVisibility(0);
            this.getControlsLayout().animate().translationY(0.0F).alpha(1.0F);
            handler.postDelayed(hideControlsRunnable, 8000L);
        }

    }

    public final void hideControls() {
        // Slides the panel down by its own height and keeps alpha at 1; CallbackAction 9 runs only
        // when the slide finishes.
        this.getControlsLayout().animate().translationY(this.getControlsLayout().getHeight())
                .withEndAction(new CallbackAction(9, this)).alpha(1.0F);
    }

    /**
     * All five settings are pushed into the view before rebuildFretboard, which must come last.
     * While the player is playing, its current chord is then highlighted on the rebuilt board.
     */
    public final void updateFretboard() {
        this.getGuitarFretboardView().setTuning(this.tuning);
        GuitarFretboardView view = this.getGuitarFretboardView();
        // scaleIndex must be a valid index into scaleNames, or this lookup throws.
        String scaleName = MusicUtils2.scaleNames[this.scaleIndex];
        view.setNoteIndex(this.rootNoteIndex);
        view.setSelectedNote(scaleName);
        view.setStartFret(this.startFret);
        view.setMaxFret(this.endFret);
        view.rebuildFretboard();
        if (this.chordPlayer.playing) {
            Chord chord = this.chordPlayer.currentChord();
            if (chord != null) {
                this.getGuitarFretboardView().highlightChord(chord);
            }
        }

    }

    @Override
    public final void onPlayStopped() {
        this.playImageView.setImageDrawable(this.playDrawable);
    }

    @Override
    public final void onPlayStarted() {
        this.playImageView.setImageDrawable(this.pauseDrawable);
    }

    @Override
    public final void onRefresh() {
        this.isPlaybackActive = false;
    }

    @Override
    public final void onDismiss() {
        this.isPlaybackActive = true;
    }

    @Override
    public final void onWindowChanged(int chordIndex) {
        // An index of -1 means the player has no current window, and the chord texts are left as
        // they are.
        if (chordIndex == -1) {
            return;
        }
        ChordPlayer chordPlayer = this.chordPlayer;
        ArrayList chordProgression = chordPlayer.chordProgression;
        SpannableStringBuilder builder = ChordTextFormatter.format(
                (Chord) chordProgression.get(chordIndex), StatusBarUtils.sizeSmall, 2.5F);
        this.topChordView.setText(builder);
        ArrayList progression = chordPlayer.chordProgression;
        Chord nextChord;
        // The next chord wraps around. Example: with 4 chords and index 3, the next one is index
        // 0. A single chord, or none, leaves the next-chord text blank.
        if (progression.size() <= 1) {
            nextChord = null;
        } else if (chordIndex == progression.size() - 1) {
            nextChord = (Chord) progression.get(0);
        } else {
            nextChord = (Chord) progression.get(chordIndex + 1);
        }
        this.nextChordView.setText(nextChord != null ? ChordTextFormatter.format(
                nextChord,
                StatusBarUtils.sizeSmall,
                1.5F) : "");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guitar_scales);

        try {
            // Flag 128 is FLAG_KEEP_SCREEN_ON, so the display stays on while this screen is shown;
            // any failure is ignored.
            this.getWindow().addFlags(128);
        } catch (Exception e) {
        }

        // The integer given to each ChordClickListener tells it which view was clicked: 0 left
        // chord, 1 right chord, 2 root, 3 back, 4 play.
        this.findViewById(R.id.left_chord_layout)
                .setOnClickListener(new ChordClickListener(this, 0));
        this.findViewById(R.id.right_chord_layout)
                .setOnClickListener(new ChordClickListener(this, 1));
        this.setMRootView(this.findViewById(R.id.root_view));
        this.rootView.setOnClickListener(new ChordClickListener(this, 2));
        // Draws edge to edge; the insets listener on the root view then handles the system bars.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        ErrorConsumer insetsListener = new ErrorConsumer(14);
        ViewCompat.setOnApplyWindowInsetsListener(this.rootView, insetsListener);

        this.playImageView = this.findViewById(R.id.play_image_view);
        this.topChordView = this.findViewById(R.id.top_chord_text_view);
        this.nextChordView = this.findViewById(R.id.next_chord_text_view);
        this.fretboardView = this.findViewById(R.id.fretboard_view);
        this.findViewById(R.id.back_image_button)
                .setOnClickListener(new ChordClickListener(this, 3));

        ArrayList chordProgression = this.chordPlayer.chordProgression;
        Integer zero = 0;
        Pair pair;
        // An empty progression starts at key index 0 and scale index 0.
        if (chordProgression.isEmpty()) {
            pair = new Pair<>(zero, zero);
        } else {
            try {
                Chord firstChord = (Chord) chordProgression.get(0);
                int noteIndex = 0;
                // Searches the first 12 English note names for the first chord's root. On a match
                // at position k, rootNoteIndex is k; with no match, the loop ends with -1.
                while (true) {
                    String[] noteNames = MusicUtils.noteNamesEnglish;
                    if (noteIndex >= 12) {
                        noteIndex = -1;
                        break;
                    }
                    if (noteNames[noteIndex].equals(firstChord.root)) {
                        break;
                    }
                    noteIndex++;
                }
                // Any scale name containing "min", in any case, selects scale index 1; every other
                // name selects index 0.
                int isMinor = firstChord.scale.toLowerCase().contains("min") ? 1 : 0;
                pair = new Pair<>(noteIndex, isMinor);
            } catch (Exception e) {
                // Any exception here, for example a null root or scale, falls back to index 0 for
                // both.
                pair = new Pair<>(zero, zero);
            }
        }

        this.rootNoteIndex = ((Number) pair.first).intValue();
        this.scaleIndex = ((Number) pair.second).intValue();
        // The saved tuning is loaded before the first updateFretboard, so the first drawing
        // already uses it.
        this.tuning = PreferencesHolder.getInstance(this).getChordTuning();
        this.getGuitarFretboardView().setTuning(this.tuning);
        this.updateFretboard();
        // requireNonNull makes a missing icon drawable fail here, at creation, instead of at the
        // first play-state change.
        this.playDrawable = Objects.requireNonNull(this.getDrawable(R.drawable.ic_play_circle));
        this.pauseDrawable = Objects.requireNonNull(this.getDrawable(R.drawable.ic_pause_circle));
        this.playImageView.setOnClickListener(new ChordClickListener(this, 4));

        this.keySpinner = this.findViewById(R.id.spinner_key);
        ArrayAdapter keyAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_dropdown_custom,
                MusicUtils.getNoteNames(BacktrackitApp.namingConvention));
        this.keySpinner.setAdapter(keyAdapter);
        // A tint of -1 is opaque white (0xFFFFFFFF).
        this.keySpinner.getBackground().setTint(-1);
        // The initial selection is set without animation, before the item listener is attached.
        this.keySpinner.setSelection(this.rootNoteIndex, false);
        this.keySpinner.setSpinnerEventsListener(this);
        this.keySpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 2));

        this.scaleSpinner = this.findViewById(R.id.spinner_scale);
        ArrayAdapter scaleAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_dropdown_custom,
                MusicUtils2.scaleNames);
        this.scaleSpinner.setAdapter(scaleAdapter);
        this.scaleSpinner.getBackground().setTint(-1);
        this.scaleSpinner.setSelection(this.scaleIndex, false);
        this.scaleSpinner.setSpinnerEventsListener(this);
        this.scaleSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 3));

        this.startFretSpinner = this.findViewById(R.id.spinner_start_fret);
        this.endFretSpinner = this.findViewById(R.id.spinner_end_fret);

        ArrayList startFrets = new ArrayList<>();
        // Start frets offer 0 through 20, which is 21 entries, so each spinner position equals its
        // fret number.
        for (int fret = 0; fret < 21; fret++) {
            startFrets.add(Integer.valueOf(fret));
        }
        ArrayAdapter startFretAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_dropdown_custom, startFrets);
        this.getStartFretSpinner().setAdapter(startFretAdapter);
        this.getStartFretSpinner().getBackground().setTint(-1);
        this.getStartFretSpinner().setSelection(0, false);

        ArrayList endFrets = new ArrayList<>();
        // End frets offer 3 through 24, so a spinner position is the fret minus 3. Example: the
        // default end fret 12 selects position 9.
        for (int fret = 3; fret < 25; fret++) {
            endFrets.add(Integer.valueOf(fret));
        }
        ArrayAdapter endFretAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_dropdown_custom, endFrets);
        this.getEndFretSpinner().setAdapter(endFretAdapter);
        this.getEndFretSpinner().getBackground().setTint(-1);
        this.getEndFretSpinner().setSelection(this.endFret - 3, false);
        this.getStartFretSpinner().setOnItemSelectedListener(new ItemSelectedListener(this, 0));
        this.getEndFretSpinner().setOnItemSelectedListener(new ItemSelectedListener(this, 1));
        this.getStartFretSpinner().setSpinnerEventsListener(this);
        this.getEndFretSpinner().setSpinnerEventsListener(this);

        this.tuningSpinner = this.findViewById(R.id.spinner_tuning);
        PreferencesHolder preferences = PreferencesHolder.getInstance(this);
        // The tuning is read from preferences again, and its spinner position is found by indexOf
        // over ChordTuning.values(). A tuning that is not found selects position 0.
        this.tuning = preferences.getChordTuning();
        ChordTuning[] tunings = ChordTuning.values();
        ArrayList tuningNames = new ArrayList<>(tunings.length);
        for (ChordTuning chordTuning : tunings) {
            Language namingConvention = BacktrackitApp.namingConvention;
            tuningNames.add(chordTuning.getDisplayName(namingConvention));
        }
        ArrayAdapter tuningAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_dropdown_custom, tuningNames);
        this.tuningSpinner.setAdapter(tuningAdapter);
        this.tuningSpinner.getBackground().setTint(-1);
        int tuningIndex = kotlin.collections.ArraysKt.indexOf(tunings, this.tuning);
        this.tuningSpinner.setSelection(tuningIndex >= 0 ? tuningIndex : 0, false);
        this.tuningSpinner.setSpinnerEventsListener(this);
        // The listener gets the same tunings array used to build the names, so spinner positions
        // match enum order, and it gets the preferences holder.
        this.tuningSpinner.setOnItemSelectedListener(new TuningSelectedListener(tunings, this, preferences));
        ((SwitchCompat) this.findViewById(R.id.switch_major)).setOnCheckedChangeListener(new ToggleCheckListener(3, this));
        this.setMControlsLayout(this.findViewById(R.id.controls_layout));
        this.getControlsLayout().setOnClickListener(new ClickListener(1));
        // Arms the first automatic hide 8 s after the screen opens.
        this.scheduleControlsHide();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the pending hide and any other queued work, so nothing runs against the destroyed
        // views.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ChordPlayer chordPlayer = this.chordPlayer;
        // The text and icon are synced to the player's current state before registering, so a
        // chord change while the screen was stopped is still shown.
        this.onWindowChanged(chordPlayer.player.getCurrentWindowIndex());
        if (chordPlayer.playing) {
            this.onPlayStarted();
        } else {
            this.onPlayStopped();
        }

        chordPlayer.listeners.add(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering here pairs with the add in onStart, so the player never calls into a
        // stopped activity.
        this.chordPlayer.listeners.remove(this);
    }

    public final void setMControlsLayout(View controlsLayout) {
        this.controlsLayout = controlsLayout;
    }

    public final void setMRootView(View rootView) {
        this.rootView = rootView;
    }

}
