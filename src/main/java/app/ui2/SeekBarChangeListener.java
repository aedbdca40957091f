/*
 * Shared seek bar listener for the equalizer and song info screens; the mode picks the behaviour
 * and the cast of the held activity. Mode 0 sets player volume as the bar moves. Mode 1 sets bass
 * boost strength while dragging, logs the first touch and saves the final strength to preferences.
 * Any other mode does nothing while dragging and seeks the song info player when the drag ends.
 * Modes 0 and 1 need an EqualizerActivity and other modes a SongInfoActivity, or the casts throw
 * ClassCastException.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.player.audio.BacktrackPlayer;
import app.prefs.PreferencesHolder;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public SeekBarChangeListener(AppCompatActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0:
                // maxVolume keeps the raw progress, and the player gets it divided by 100, so 75
                // sets volume 0.75.
                BacktrackPlayer.maxVolume = i;
                BacktrackPlayer.getInstance((EqualizerActivity) this.activity).player.setVolume(i / 100.0f);
                return;
            case 1:
                BacktrackPlayer instance = BacktrackPlayer.getInstance((EqualizerActivity) this.activity);
                // BassBoost takes its strength as a short. A missing bassBoost is skipped
                // silently, while an exception from setStrength shows the not-supported toast
                // instead of crashing.
                short strength = (short) i;
                instance.getClass();
                try {
                    BassBoost bassBoost = instance.bassBoost;
                    if (bassBoost != null) {
                        bassBoost.setStrength(strength);
                    }
                    return;
                } catch (Exception unused) {
                    MusicUtils2.showToast(BacktrackitApp.instance, 0, "Sorry, bass boost is not supported on your device");
                    return;
                }
            default:
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                EqualizerActivity equalizerActivity = (EqualizerActivity) this.activity;
                // Only the first touch while enabled is true logs the event; clearing the flag
                // means later drags log nothing.
                if (equalizerActivity.enabled) {
                    MusicUtils.logEvent2(equalizerActivity, "User changed bass boost");
                    equalizerActivity.enabled = false;
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                PreferencesHolder holder = PreferencesHolder.getInstance((EqualizerActivity) this.activity);
                int progress = seekBar.getProgress();
                ((SharedPreferences) holder.preferences).edit().putInt("bassbooststrength", progress).apply();
                return;
            default:
                ((SongInfoActivity) this.activity).playerManager.seek(seekBar.getProgress());
                return;
        }
    }
}
