/*
 * Handles the end of a media3 Transformer export. On success it clears the shared handler and
 * stores a new song record for the exported file. The record copies artist, album, art and
 * beatgrid from the source song, and its bpm and key are derived from the tempo and pitch
 * settings. On Android 11 and above it then copies the file into the media store. If a screen is
 * registered in ExportState, it also gives feedback and hides the saving indicators. On error it
 * reports the exception, asks that screen to show a save error and clears the handler.
 */
package app.export;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import com.bumptech.glide.c_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.SongFile;

import java.io.File;

import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.snackbar.CustomSnackbar;
import app.ralrerix.KeyMode;
import app.ralrerix.PitchSettings;
import app.ralrerix.KeyTempoPopup;

public final class ExportListener implements Transformer.Listener {
    public final String songName;
    public final File outputFile;
    public final SongFile song;
    public final TempoSettings tempoSettings;
    public final PitchSettings keyOptions;
    public final Context context;

    public ExportListener(String songName, File outputFile, SongFile song, TempoSettings tempoSettings, PitchSettings keyOptions, Context context) {
        this.songName = songName;
        this.outputFile = outputFile;
        this.song = song;
        this.tempoSettings = tempoSettings;
        this.keyOptions = keyOptions;
        this.context = context;
    }

    @Override
    public void onCompleted(Composition composition, ExportResult exportResult) {
        // A null token removes every pending callback and message on the shared handler, so
        // nothing queued during the export runs after it has finished.
        ExportState.handler.removeCallbacksAndMessages(null);

        String finalSongName = songName;
        File finalOutputFile = outputFile;

        String pathCopied = finalOutputFile.getAbsolutePath();

        try {
            SongFile newSong = new SongFile(finalSongName, song.getArtistName(), song.getAlbumName(), pathCopied, song.getAlbumArtId(), "0");
            TempoMode newSettingsTempoSetting = tempoSettings.mode;
            float playbackSpeed = tempoSettings.speed;

            try {
                if (newSettingsTempoSetting == TempoMode.BPM) { //if tempo was set in BPM
                    // The cast truncates: 120 bpm at speed 1.25 gives 150, while 100 bpm at 0.333
                    // gives 33.
                    newSong.bpm = (int) (song.bpm * playbackSpeed);
                } else {
                    if (song.bpm > 50 && playbackSpeed == 1.0f) { //keep the original bpm only when the speed is unchanged
                        // A source bpm of 50 or below is never copied, so this code leaves the new
                        // bpm unset in that case.
                        newSong.bpm = song.bpm;
                    }
                }

                KeyMode newSettingsDetectionType = keyOptions.mode;
                int newSettingsKeyIndex = keyOptions.index;

                if (newSettingsDetectionType == KeyMode.KEY) {
                    int newKeyModeIndex = KeyTempoPopup.MODE_KEY;
                    // The new key is taken by index from the array c_2.q returns for the source
                    // key. An index outside that array throws, the inner catch records it, and no
                    // record is created.
                    newSong.key = c_2.q(song.key)[newSettingsKeyIndex];
                } else if (song.key != null && !song.key.isEmpty()) {
                    // Outside KEY mode, the source key is copied only when the index is 5 and that
                    // key is non-empty.
                    if (newSettingsKeyIndex == 5) {
                        newSong.key = song.key;
                    }
                }

                newSong.beatgridStartMs = song.beatgridStartMs;
                // The insert comes after every derivation, so a failure in any of them skips it.
                // The failure is only logged, and the media store copy and the UI feedback still
                // run.
                BacktrackitApp.databaseHelper.getSongFileDao().create(newSong);
            } catch (java.lang.Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } catch (java.lang.Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // On API 30 and above the file also goes through saveToMediaStore, and the success message
        // then points to the Music folder instead of the raw path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MusicUtils.saveToMediaStore(context, finalOutputFile, finalOutputFile.getName());
        }

        SongInfoActivity songInfoActivity = ExportState.activity;
        // With no registered screen there is no UI feedback, but the record and the media store
        // copy are still made.
        if (songInfoActivity != null) {
            String path = finalOutputFile.getAbsolutePath();
            if (!path.isEmpty()) {
                songInfoActivity.setResult(465);
                String message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "File saved successfully. You can find it in your phone's Music folder." : "Saved in " + path;
                CustomSnackbar snackbar = CustomSnackbar.make(songInfoActivity.rootView, message);
                // This replaces the long default set by make. show reads the duration, so it must
                // be set before show is called.
                snackbar.duration = 5000;

                int snackbarBackgroundColor = songInfoActivity.getColor(2131099833);

                snackbar.view.setBackgroundColor(snackbarBackgroundColor);
                snackbar.show();
            } else {
                MusicUtils2.showToast(songInfoActivity, 0, "Error Saving File");
            }

            // This runs in both the success branch and the error-toast branch.
            songInfoActivity.incrementRateCounter();

            songInfoActivity.errorView.setVisibility(View.VISIBLE);
            songInfoActivity.savingProgressBar.setVisibility(View.INVISIBLE);
            songInfoActivity.savingLabelView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        // The exception is reported first. The handler is cleared whether or not a screen is
        // registered.
        FirebaseCrashlytics.getInstance().recordException(exportException);

        SongInfoActivity songInfoActivity = ExportState.activity;
        if (songInfoActivity != null) {
            songInfoActivity.showSaveError();
        }

        ExportState.handler.removeCallbacksAndMessages(null);
        exportException.printStackTrace();
    }
}
