/*
 * Handles two name-entry dialog buttons on the song info screen, chosen by mode. Mode 0 exports
 * the current song with its current speed, pitch and vocal-removal settings. It checks the typed
 * name, creates an output file, builds a Media3 Transformer with a stretch and vocal-removal
 * effect chain, starts progress polling and then starts the export; failures are reported through
 * ExportState.activity. Any other mode saves the current loop bounds under the typed name to the
 * database on an io thread and passes the result to a handler on the main thread.
 */
package app.ui2;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.MediaItem;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.breakfastquay.rubberband.RubberBandStretcher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.MusicUtils2;
import app.database.DatabaseHelper;
import app.database.SaveLoopTask;
import app.player.audio.BacktrackPlayer;
import app.player.audio.RubberBandProcessor;
import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;
import app.player.audio.VocalRemover;
import app.ralrerix.KeyMode;
import app.ralrerix.PitchSettings;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import app.progress.ProgressRunnable;
import app.export.ExportState;
import app.export.ExportListener;
import app.backtrack.DispatchHandler;
import kotlin.text.StringsKt;
import com.google.common.collect.ImmutableList;

import java.io.File;

public final class SaveTrackClickListener implements View.OnClickListener {
    public final int mode;
    public final SongInfoActivity activity;
    public final EditText nameField;

    public SaveTrackClickListener(SongInfoActivity songInfoActivity, EditText editText, int i) {
        this.mode = i;
        this.activity = songInfoActivity;
        this.nameField = editText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Scheduler scheduler = SongInfoActivity.scheduler;
                SongInfoActivity activity = this.activity;
                activity.getClass();
                String editable = this.nameField.getText().toString();
                // Length is checked before emptiness: a name of 51 characters only shows "File
                // name too long", and no file is created.
                if (editable.length() > 50) {
                    this.nameField.setError("File name too long");
                } else if (!editable.isEmpty()) {
                    PitchSettings pitchParams = MusicService.pitchParams;
                    TempoSettings speedParams = MusicService.speedParams;
                    SongFile songFile = activity.currentSong;
                    // snapshot the current pitch and speed settings for this export
                    float pitch = pitchParams.pitch;
                    KeyMode pitchMode = pitchParams.mode;
                    // Taking copies at click time means later changes to the static settings do
                    // not alter this export or what ExportListener is given.
                    PitchSettings pitchSnapshot = new PitchSettings(pitch, pitchParams.index, pitchMode);
                    float speed = speedParams.speed;
                    TempoMode speedMode = speedParams.mode;
                    TempoSettings speedSnapshot = new TempoSettings(speed, speedParams.index, speedMode);
                    // The vocal remover flag is also read once, here.
                    boolean removeVocals = BacktrackPlayer.vocalRemoverEnabled;
                    String path = songFile.getPath();
                    int dotIndex = StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false);
                    String extension = ".wav";
                    String suffix;
                    if (dotIndex != -1) {
                        suffix = path.substring(dotIndex);
                    } else {
                        suffix = ".wav";
                    }
                    // Only a blank suffix keeps the ".wav" default. For example, "/music/song.mp3"
                    // yields ".mp3", and a path with no dot yields ".wav".
                    if (!StringsKt.isBlank(suffix)) {
                        extension = suffix;
                    }
                    FirebaseCrashlytics.getInstance().log("3SaveProcessed saveTrack");
                    File file;
                    try {
                        File directory = MusicUtils2.getBacktrackitDir(activity);
                        // The mkdir result is not checked; if the directory cannot be made,
                        // createNewFile fails and the catch below handles it.
                        directory.mkdir();
                        // For the name "solo" and ".mp3" this gives "solo_backtrackit.mp3". If
                        // that file exists, the current millisecond time is inserted as
                        // "solo_<millis>_backtrackit.mp3", so an earlier export is not
                        // overwritten.
                        file = new File(directory, editable + "_backtrackit" + extension);
                        if (file.exists()) {
                            file = new File(directory, editable + "_" + System.currentTimeMillis() + "_backtrackit" + extension);
                        }
                        file.createNewFile();
                    } catch (Exception e) {
                        Log.d("SaveProcessed", "exception creating file=" + e);
                        // Any failure making the directory or file leaves file null, which routes
                        // to showSaveError instead of starting the transformer.
                        file = null;
                    }
                    if (file == null) {
                        // Errors go to the activity held in ExportState, not the local one, and
                        // only if one is set.
                        SongInfoActivity target = ExportState.activity;
                        if (target != null) {
                            target.showSaveError();
                        }
                    } else {
                        // The source is the song's own file, opened as a file Uri.
                        MediaItem item = MediaItem.fromUri(Uri.fromFile(new File(songFile.getPath())));
                        VocalRemover vocalRemover = new VocalRemover();
                        vocalRemover.vocalRemovalEnabled = removeVocals;
                        // A fresh processor is built for each export, so the comparisons below
                        // start from that class's initial speed and pitch.
                        RubberBandProcessor processor = new RubberBandProcessor();
                        float one = 1;
                        // The stretcher is driven by the inverse of the speed: a speed of 2.0
                        // gives a time ratio of 0.5, as in playback (PlaybackAudioChain). A speed
                        // of 0 would make inverseSpeed infinite.
                        float inverseSpeed = one / speedSnapshot.speed;
                        if (processor.speed != inverseSpeed) {
                            processor.speed = inverseSpeed;
                            RubberBandStretcher stretcher = processor.stretcher;
                            if (stretcher != null) {
                                stretcher.setTimeRatio(inverseSpeed);
                            }
                            // stretcherDirty is raised only when a value really changed, so an
                            // unchanged processor is not reconfigured.
                            processor.stretcherDirty = true;
                        }
                        float currentPitch = processor.pitch;
                        float targetPitch = pitchSnapshot.pitch;
                        if (currentPitch != targetPitch) {
                            processor.pitch = targetPitch;
                            RubberBandStretcher stretcher = processor.stretcher;
                            if (stretcher != null) {
                                // The snapshot pitch goes to setPitchScale unchanged, so it must
                                // be a frequency ratio; 1.0 leaves the pitch as it is.
                                stretcher.setPitchScale(targetPitch);
                            }
                            processor.stretcherDirty = true;
                        }
                        // Audio processors run in list order, stretching and pitch first, then
                        // vocal removal; the empty second list adds no video effects.
                        Effects effects = new Effects(ImmutableList.of(processor, vocalRemover), ImmutableList.of());
                        EditedMediaItem editedItem = new EditedMediaItem.Builder(item).setEffects(effects).build();
                        Transformer transformer = new Transformer.Builder(activity)
                                .addListener(new ExportListener(editable, file, songFile, speedSnapshot, pitchSnapshot, activity)).build();
                        ProgressHolder holder = new ProgressHolder();
                        Handler progressHandler = ExportState.handler;
                        // Clearing every pending callback on the shared handler stops polling left
                        // from an earlier export before the new progress runnable is posted.
                        progressHandler.removeCallbacksAndMessages(null);
                        progressHandler.post(new ProgressRunnable(transformer, holder, 20, false));
                        try {
                            // start can throw immediately; such errors are recorded to Crashlytics
                            // and shown through showSaveError, while later export results reach
                            // ExportListener.
                            transformer.start(editedItem, file.getAbsolutePath());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                            SongInfoActivity target = ExportState.activity;
                            if (target != null) {
                                target.showSaveError();
                            }
                        }
                    }
                    // The dialog closes whether the export started, failed to start or had no
                    // file; only an invalid name keeps it open.
                    activity.alternateDialog.dismiss();
                } else {
                    // An empty name shows this error and keeps the dialog open.
                    this.nameField.setError("Invalid input name");
                }
                return;
            default:
                Scheduler scheduler2 = SongInfoActivity.scheduler;
                SongInfoActivity activity2 = this.activity;
                activity2.getClass();
                String editable2 = this.nameField.getText().toString();
                if (!editable2.isEmpty()) {
                    Loop loop = new Loop();
                    loop.isByBeat = MusicService.loopByBeat;
                    // The flag picks which pair of MusicService bounds is stored: the step values
                    // when loopByBeat is true, the beat values otherwise. The flag itself is saved
                    // with the loop.
                    if (loop.isByBeat) {
                        loop.start = MusicService.loopStartStep;
                        loop.end = MusicService.loopEndStep;
                    } else {
                        loop.start = MusicService.loopStartBeat;
                        loop.end = MusicService.loopEndBeat;
                    }
                    SongFile currentSong = activity2.currentSong;
                    if (currentSong instanceof BackingTrack) {
                        loop.isBackingTrack = true;
                        // A backing track's id is the string trackID parsed to int, and a
                        // non-numeric id throws NumberFormatException here. Other songs use getId,
                        // and isBackingTrack records which source songId came from.
                        loop.songId = Integer.parseInt(((BackingTrack) currentSong).trackID);
                    } else {
                        loop.songId = currentSong.getId();
                    }
                    loop.songFile = activity2.currentSong;
                    loop.name = editable2;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    SaveLoopTask saveLoopTask = new SaveLoopTask(databaseHelper, loop);
                    Single source = Single.fromCallable(saveLoopTask);
                    Scheduler observeScheduler = AndroidSchedulers.mainThread();
                    // Same io-then-main-thread pattern as elsewhere. The dialog is dismissed right
                    // away, without waiting for the save result.
                    source.observeOn(observeScheduler).subscribeOn(Schedulers.io()).subscribe(new DispatchHandler(13, activity2));
                    activity2.secondaryDialog.dismiss();
                } else {
                    // Unlike the export branch, no length limit applies here; only an empty name
                    // is rejected.
                    this.nameField.setError(activity2.getString(R.string.no_loop_name_error));
                }
                return;
        }
    }
}
