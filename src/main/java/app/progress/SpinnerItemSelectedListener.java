/*
 * Handles spinner selections on four screens, chosen by an action code. The untyped source
 * supplies each case's data: a note list, the equalizer spinner, a tuning array or a language
 * array. Code 0 reloads the exercise sound for a newly chosen note. Code 1 applies an equalizer
 * preset. Code 2 changes and saves the guitar tuning and redraws the fretboard. Any other code
 * saves the note-naming convention, updates the app-wide setting, flags the home page for refresh
 * and logs the change.
 */
package app.progress;

import app.ads.loader.BackingTracksPlaylistPresenter;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.activities.ScaleActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.GuitarFretboardView;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.prefs.PreferencesHolder;
import app.tuning.ChordTuning;
import app.emoji.EmojiFontProvider;
import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.player.audio.BacktrackPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final AppCompatActivity activity;
    public final Object source;

    public SpinnerItemSelectedListener(AppCompatActivity appCompatActivity, Object source, int action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.source = source;
    }

    private final void onNothingSelectedForNote(AdapterView view) {}

    private final void onNothingSelectedForPreset(AdapterView view) {}

    private final void onNothingSelectedForTuning(AdapterView view) {}

    private final void onNothingSelectedForNaming(AdapterView view) {}

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Object source = this.source;
        AppCompatActivity host = this.activity;
        switch (this.action) {
            case 0:
                SingingExerciseActivity singingExerciseActivity = (SingingExerciseActivity) host;
                Note note = (Note) ((ArrayList) source).get(position);
                // Choosing the note already stored as lowestNote reloads nothing. The -1 index
                // differs from every progress-bar index that ViewClickListener passes.
                if (!singingExerciseActivity.lowestNote.equals(note)) {
                    singingExerciseActivity.exerciseController.loadSound(note, -1);
                    return;
                }
                return;
            case 1:
                // The preset key comes from the spinner's current selection rather than the
                // callback position. For example, a selection of 3 gives "eq_3".
                final String str = "eq_" + ((AppCompatSpinner) source).getSelectedItemPosition();
                final EqualizerActivity equalizerActivity = (EqualizerActivity) host;
                BackingTracksPlaylistPresenter backingTracksPlaylistPresenter = BacktrackPlayer.getInstance(equalizerActivity).equalizer;
                if (backingTracksPlaylistPresenter != null) {
                    backingTracksPlaylistPresenter.applyPreset(str);
                    // After the preset is applied, the equalizer container is refreshed from the
                    // presenter so the controls show the new levels.
                    EmojiFontProvider.updateView(equalizerActivity.equalizerContainer, backingTracksPlaylistPresenter);
                    return;
                }
                return;
            case 2:
                ChordTuning chordTuning = ((ChordTuning[]) source)[position];
                ScaleActivity scaleActivity = (ScaleActivity) host;
                // Tunings are compared by reference, so re-selecting the current tuning skips the
                // save and the redraw.
                if (scaleActivity.tuning != chordTuning) {
                    scaleActivity.tuning = chordTuning;
                    PreferencesHolder preferencesHolder = PreferencesHolder.getInstance(scaleActivity);
                    preferencesHolder.saveTuning(chordTuning);
                    GuitarFretboardView guitarFretboardView = scaleActivity.fretboardView;
                    // The tuning is still saved when no fretboard view exists, and the fretboard
                    // update below still runs.
                    if (guitarFretboardView != null) {
                        guitarFretboardView.setTuning(scaleActivity.tuning);
                    }
                    // The redraw looks up English note names and scale names by the activity's
                    // stored key and scale indices.
                    scaleActivity.updateFretboard(MusicUtils.noteNamesEnglish[scaleActivity.keyIndex], MusicUtils2.scaleNames[scaleActivity.scaleIndex]);
                    return;
                }
                return;
            default:
                final SettingsActivity settingsActivity = (SettingsActivity) host;
                ((SharedPreferences) PreferencesHolder.getInstance(settingsActivity).preferences).edit().putInt("noteNamingConvention", position).apply();
                Language language = Language.English;
                // Position 0 maps to English, 1 to French and 2 to Russian. Any other position
                // keeps the English default. For example, position 2 sets the app-wide convention
                // to Russian.
                if (position != 0) {
                    if (position == 1) {
                        language = Language.French;
                    } else if (position == 2) {
                        language = Language.Russian;
                    }
                }
                BacktrackitApp.namingConvention = language;
                settingsActivity.resultIntent.putExtra("refreshhomepage", true);
                HashMap hashMap = new HashMap<>();
                // The logged name is read from the source array at the same position, not from the
                // mapped language value.
                hashMap.put("notes naming convention", ((Language[]) source)[position].name());
                MusicUtils.logAmplitudeEvent(settingsActivity, "User changed notes naming convention in settings", hashMap);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the selection has no effect for any action.
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
