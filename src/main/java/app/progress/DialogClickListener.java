/*
 * Handles positive-style dialog button clicks for three host activities, chosen by an action code:
 * singing exercise, song info and settings. Code 0 explains that the microphone is needed and
 * closes the singing exercise. Code 1 turns on the player's equalizer, persists that choice, and
 * opens the equalizer screen. Any other code requests the Bluetooth or location permissions,
 * depending on the platform version.
 */
package app.progress;

import app.ads.loader.BackingTracksPlaylistPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.util.FileNameHelper;
import app.prefs.PreferencesHolder;
import app.player.audio.BacktrackPlayer;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Despite the field name, this holds the host activity, which each case casts to its expected
     * type.
     */
    public final AppCompatActivity dialog;

    public DialogClickListener(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.dialog = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppCompatActivity host = this.dialog;
        switch (action) {
            case 0:
                int none = SingingExerciseActivity.NONE;
                SingingExerciseActivity singingExerciseActivity = (SingingExerciseActivity) host;
                Toast.makeText(singingExerciseActivity, "Microphone is need to do the vocal exercises", 0).show();
                // The exercise activity is finished right after the toast, so the user is returned
                // to the previous screen.
                singingExerciseActivity.finish();
                return;
            case 1:
                SongInfoActivity songInfoActivity = (SongInfoActivity) host;
                BackingTracksPlaylistPresenter backingTracksPlaylistPresenter = BacktrackPlayer.getInstance(songInfoActivity).equalizer;
                Equalizer equalizer = (Equalizer) backingTracksPlaylistPresenter.source;
                // With no equalizer effect available, nothing is enabled or saved, but the
                // equalizer screen still opens below.
                if (equalizer != null) {
                    equalizer.setEnabled(true);
                    // The "eqturnedon" preference is stored in the preferences reached through the
                    // presenter's own context, so the enabled state persists past this screen.
                    FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance((Context) backingTracksPlaylistPresenter.target).preferences, "eqturnedon", true);
                }
                int defaultIndex = EqualizerActivity.DEFAULT_INDEX;
                songInfoActivity.startActivity(new Intent(songInfoActivity, EqualizerActivity.class));
                return;
            default:
                String[] locationPermissions = SettingsActivity.LOCATION_PERMISSIONS;
                SettingsActivity settingsActivity = (SettingsActivity) host;
                settingsActivity.getClass();
                // On API level 31 and later, Bluetooth permissions are requested. Older versions
                // request location permissions instead. Both use request code 891, so the
                // activity's result handler sees one code for either set.
                if (Build.VERSION.SDK_INT >= 31) {
                    ActivityCompat.requestPermissions(settingsActivity, SettingsActivity.BLUETOOTH_PERMISSIONS, 891);
                    return;
                } else {
                    ActivityCompat.requestPermissions(settingsActivity, SettingsActivity.LOCATION_PERMISSIONS, 891);
                    return;
                }
        }
    }
}
