/*
 * Shared checked-change listener; the mode picks how the target is cast and what the switch does.
 * Mode 0 turns the equalizer effect on or off and saves "eqturnedon", and mode 1 does the same for
 * bass boost with "bassboostturnedon". Mode 2 switches the song info loop bounds between the beat
 * and step values. Mode 3 toggles fretboard sync with the chord player, and any other mode
 * forwards the change to a listener stored for a Chip. The target must match the mode's cast, or a
 * ClassCastException is thrown.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.service.MusicService;

import app.player.audio.BacktrackPlayer;
import app.prefs.PreferencesHolder;
import app.util.FileNameHelper;
import io.reactivex.rxjava3.core.Scheduler;
import app.ads.loader.BackingTracksPlaylistPresenter;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public ToggleCheckListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                int i = EqualizerActivity.DEFAULT_INDEX;
                BackingTracksPlaylistPresenter backingTracksPlaylistPresenter = (BackingTracksPlaylistPresenter) this.target;
                // With no holder or no Equalizer nothing is changed or saved, so the stored flag
                // only follows a real effect change.
                if (backingTracksPlaylistPresenter != null) {
                    Equalizer equalizer = (Equalizer) backingTracksPlaylistPresenter.source;
                    if (equalizer != null) {
                        equalizer.setEnabled(z);
                        // The preference store is reached through the holder's target used as a
                        // Context.
                        FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance((Context) backingTracksPlaylistPresenter.target).preferences, "eqturnedon", z);
                    }
                }
                return;
            case 1:
                int i2 = EqualizerActivity.DEFAULT_INDEX;
                EqualizerActivity equalizerActivity = (EqualizerActivity) this.target;
                equalizerActivity.getClass();
                BacktrackPlayer instance = BacktrackPlayer.getInstance(equalizerActivity);
                AudioEffect bassBoost = instance.bassBoost;
                if (bassBoost != null) {
                    bassBoost.setEnabled(z);
                    // The flag is saved through the player's appContext. With no bassBoost the
                    // switch is ignored and nothing is saved.
                    FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(instance.appContext).preferences, "bassboostturnedon", z);
                    return;
                }
                return;
            case 2:
                Scheduler scheduler = SongInfoActivity.scheduler;
                SongInfoActivity songInfoActivity = (SongInfoActivity) this.target;
                // loopByBeat is a static field on MusicService, so the choice applies beyond this
                // screen. It is written before beatCount is recomputed and before the bounds are
                // picked.
                MusicService.loopByBeat = z;
                songInfoActivity.beatCount = songInfoActivity.computeBeatCount();
                if (MusicService.loopByBeat) {
                    // True selects the step fields and false the beat fields, the same pairing
                    // used when a loop is saved. Both loop end controls are refreshed afterwards.
                    songInfoActivity.loopStart = MusicService.loopStartStep;
                    songInfoActivity.loopEnd = MusicService.loopEndStep;
                } else {
                    songInfoActivity.loopStart = MusicService.loopStartBeat;
                    songInfoActivity.loopEnd = MusicService.loopEndBeat;
                }
                songInfoActivity.updateLoopStartUi();
                songInfoActivity.updateLoopEndUi();
                return;
            case 3:
                int i3 = TaltaVelGuitarScalesActivity.INITIAL_VALUE;
                TaltaVelGuitarScalesActivity taltaVelGuitarScalesActivity = (TaltaVelGuitarScalesActivity) this.target;
                // Each toggle restarts the timer that hides the controls.
                taltaVelGuitarScalesActivity.scheduleControlsHide();
                taltaVelGuitarScalesActivity.getGuitarFretboardView().setIsSync(z);
                // Turning sync off redraws the fretboard. Turning it on highlights the chord
                // player's current chord, or leaves the view unchanged if there is none.
                if (!z) {
                    taltaVelGuitarScalesActivity.updateFretboard();
                    return;
                }
                Chord currentChord = taltaVelGuitarScalesActivity.chordPlayer.currentChord();
                if (currentChord != null) {
                    taltaVelGuitarScalesActivity.getGuitarFretboardView().highlightChord(currentChord);
                    return;
                }
                return;
            default:
                // This forwards the change to the listener stored for this Chip in ChipListeners;
                // if none is stored, the change is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = com.google.android.material.chip.ChipListeners.get((Chip) this.target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
