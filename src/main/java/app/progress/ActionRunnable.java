/*
 * Runs one of many unrelated jobs, picked by the integer kind fixed at construction, against the
 * object stored in target: playback polling, file saving after a track split, download progress
 * bars, config fetching, background and upload bookkeeping, wake-lock timeouts, auto-scroll
 * frames, menu rebuilding and more. run() switches on kind, and each case casts target to the one
 * type that case expects. Several cases keep a loop going by posting this same instance, or a
 * runnable held by the target, back to a Handler or View after a fixed delay. Kinds 27 and 28 hand
 * off to two private helpers, and any kind outside 0 to 28 takes the default branch.
 */
package app.progress;

import app.billing.MusicUtils;
import app.analytics.FlagTables;
import app.appset.AppSetIdStore;
import app.audio.DispatchReceiver;
import app.audio.DispatchingHandler;
import app.audio.ErrorHandlerFunction;
import app.audio.ResultHolder;
import app.audio.SplitTrackAudioSink;
import app.audio.SplitTrackCallback;
import com.android.billingclient.api.BillingResult;
import app.checks.ErrorReporter;
import app.clock.DefaultClock;
import viewcompat.ViewCompatCache;
import app.config.StartupConfig;
import app.constraints.ConstraintsChecker;
import app.database.SplitTrackResultTask;
import app.database.DatabaseHelper;
import app.drag.DragHelper;
import org.greenrobot.eventbus.EventBus;
import app.fetch.FetchContinuation;
import app.format.FieldStringBuilder;
import app.installations.InstallationsClient;
import app.listeners.FetchCompletion;
import androidx.appcompat.view.menu.MenuBuilder;
import app.power.TimedWakeLock;
import app.session.PreferencesHolder;
import app.refs.TrackedReference;
import app.remoteconfig.BackoffMetadata;
import app.remoteconfig.ConfigFetcher;
import app.runtime.DelegateRunnable;
import app.runtime.ReferenceCleaner;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.scroll.AutoScroller;
import app.scroll.ScrollAnimation;
import app.sheet.SettleTracker;
import app.sheet.SheetBehavior;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import app.support.SupportUtils;
import app.tasks.CompletionCallback;
import app.tasks.ListenerRegistration;
import app.tasks.PendingResult;
import app.text.StringUtils;
import app.ui.StatusBarUtils;
import app.support.WorkUtils;
import app.workimpl.WorkManagerHost;
import app.workmodel.WorkEntry;

import app.ui.adapter.TrackViewHolder;
import app.ui.adapter.MultiItemViewHolder;
import app.ui.adapter.TrackHolder;

import app.media.MediaContext;

import app.worker.AppContext;
import app.worker.BackgroundEvent;
import app.worker.BridgeRunnable;
import app.worker.AppSettings;
import app.worker.ConfigComponent;
import app.worker.ConfigFlag;
import app.worker.FeatureFlags;
import app.worker.ConfigSource;
import app.worker.ConnectionRequest;
import app.worker.ConnectorRunnable;
import app.worker.ServiceLogger;
import app.worker.EventStore;
import app.worker.LifecycleTracker;
import app.worker.NetworkMonitor;
import app.worker.PackageUtils;
import app.worker.PendingTrigger;
import app.worker.ServiceBridge;
import app.worker.ServiceConnector;
import app.worker.ServiceHandle;
import app.worker.TimingTask;
import app.worker.SessionTracker;
import app.worker.StoredTimestamp;
import app.worker.UploadQueue;
import app.worker.UploadService;
import app.worker.UploadState;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.A_2;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.EndScrollViewPager;
import app.workimpl.ConstraintTrackingWorker;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.BTracksPromoActivity;
import com.zallatix.backtrackit.activities.MetronomeActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.metronome.MetronomeService;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackRequest;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runnable that performs one of several unrelated actions, selected by {@code kind},
 * on the object held in {@code target}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch taken by run(). The two typed constructors fix it at 11 and 13; the
     * others take it from the caller. Any value not matched by a case, negative ones included,
     * runs the default branch.
     */
    public final int kind;
    /**
     * Public and mutable, so callers may set or replace it after construction. Each case casts it
     * to its own expected type, so a target that does not match the kind fails with a
     * ClassCastException when run() is called.
     */
    public Object target;

    /**
     * Builds a kind-11 task, whose run() asks the handle's service to process its queue.
     */
    public ActionRunnable(ServiceHandle action, boolean b) {
        kind = 11;
        target = action;
    }

    /**
     * Builds a kind-13 task, whose run() builds and initializes the upload service's components
     * and then processes its queue.
     */
    public ActionRunnable(UploadService action, StartupConfig tag) {
        kind = 13;
        target = action;
    }

    /**
     * General form; the caller must pair kind with a target of the type that the matching case
     * casts to.
     */
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null. Every branch of run() reads target, so it must be assigned before this
     * instance runs.
     */
    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Used by kind 27. Every exit reports an outcome by passing a new j_2 or k_2 to worker.y.i,
     * except the success path, which hands completion to a listener on the delegate's future. The
     * checks run in order: class name, created delegate, stored work entry, then constraints. The
     * first that fails ends the method.
     */
    private void delegateToWorker() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // The delegate's class name comes from the worker's input data under this fixed key.
        final String delegateClassName = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // TextUtils.isEmpty treats a null and an empty name the same, so both end with a j_2
        // outcome.
        if (TextUtils.isEmpty(delegateClassName)) {
            androidx.work.n_2.g().e(ConstraintTrackingWorker.A, "No worker to delegate to.");
            worker.y.i(new androidx.work.j_2());
            return;
        }
        // The created delegate is kept on worker.z. The null check and the startWork call below
        // read it back from that field.
        worker.z = worker.getWorkerFactory().a(worker.getApplicationContext(), delegateClassName, worker.v);
        if (worker.z == null) {
            androidx.work.n_2.g().d(ConstraintTrackingWorker.A, "No worker to delegate to.");
            worker.y.i(new androidx.work.j_2());
            return;
        }
        // Looks up the stored work entry by the worker's id string. No entry means the constraints
        // cannot be checked, so the worker ends with j_2.
        WorkEntry workSpec = WorkManagerHost.getInstance(worker.getApplicationContext()).database.entryDao().findById(worker.getId().toString());
        if (workSpec == null) {
            worker.y.i(new androidx.work.j_2());
            return;
        }
        // The checker is given only this worker's entry through a one-element list, and areAllMet
        // is then asked about that same id.
        ConstraintsChecker workConstraintsTracker = new ConstraintsChecker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
        workConstraintsTracker.replaceAll(Collections.singletonList(workSpec));
        // Unmet constraints give a k_2 outcome, which the log message calls a retry. The delegate
        // is not started.
        if (!workConstraintsTracker.areAllMet(worker.getId().toString())) {
            androidx.work.n_2.g()
                    .d(ConstraintTrackingWorker.A,
                            SupportUtils.concatThree("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
            worker.y.i(new androidx.work.k_2());
            return;
        }
        androidx.work.n_2.g().d(ConstraintTrackingWorker.A, SupportUtils.concat("Constraints met for delegate ", delegateClassName));
        try {
            // A DelegateRunnable of kind 10 is attached to the future and runs on the background
            // executor once the delegate's work completes.
            final MediaContext future = worker.z.startWork();
            future.addListener(new DelegateRunnable(worker, 10, future), worker.getBackgroundExecutor());
        } catch (Throwable throwable) {
            // The throwable is wrapped in a one-element array to match the logger's array
            // parameter.
            Throwable[] throwables = {throwable};
            androidx.work.n_2.g().d(ConstraintTrackingWorker.A, SupportUtils.concatThree("Delegated worker ", delegateClassName, " threw exception in startWork."), throwables);
            // The choice between outcomes is made under the lock object worker.w. If worker.x is
            // true at this point, the worker ends with the retry-logged k_2; otherwise it ends
            // with j_2.
            synchronized (worker.w) {
                if (worker.x) {
                    androidx.work.n_2.g().d(ConstraintTrackingWorker.A, "Constraints were unmet, Retrying.");
                    worker.y.i(new androidx.work.k_2());
                } else {
                    worker.y.i(new androidx.work.j_2());
                }
            }
        }
    }

    @Override
    public void run() {
        // Each case returns on its own. Only kind 4 has no exit of its own, because it loops.
        switch (kind) {
            case 0: {
                // Kind 0 forwards a stop notice with the listener's index to the player's
                // listener, cast to PlaybackListener. When the player has no listener, nothing
                // happens.
                final SoundLoadListener listener = (SoundLoadListener) target;
                androidx.appcompat.app.AppCompatActivity ens = listener.player.listener;
                if (ens != null) {
                    ((PlaybackListener) ens).onPlaybackStopped(listener.index);
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1 resets every progress bar to 0 and clears isRunning. A null bar array
                // skips the reset, but the flag is still cleared.
                SingingExerciseActivity activity = (SingingExerciseActivity) target;
                final TextRoundCornerProgressBar[] bars = activity.progressBars;
                if (bars != null) {
                    for (TextRoundCornerProgressBar bar : bars) {
                        bar.setProgress(0);
                    }
                }
                activity.isRunning = false;
                return;
            }
            case 2: {
                // Kind 2 is the split service's polling tick. It reads the player state, acts on
                // it, and reposts itself every second on the service's handler. A missing player,
                // sink or output URI is reported to ErrorReporter and ends the tick with an
                // exception.
                AudioshakeSplitTrackService service = (AudioshakeSplitTrackService) target;
                Player player = service.player;
                if (player == null) {
                    ErrorReporter.reportMissing("player");
                    throw null;
                }
                // Media3 player states: 2 is buffering, 3 is ready and 4 is ended. An idle state
                // (1) does nothing except repost the tick.
                int state = player.getPlaybackState();
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            // finished is set before any work, so the save-and-release block runs
                            // on the first ended tick only. Later ticks in that state only log.
                            if (!service.finished) {
                                service.finished = true;
                                SplitTrackAudioSink sink = service.sink;
                                if (sink == null) {
                                    ErrorReporter.reportMissing("sink");
                                    throw null;
                                }
                                // The sink's stem names drive both the debug log and the copy loop
                                // below. sink2 is the same service.sink field read again.
                                String[] stemNames = sink.stemNames;

                                for (String stemName : stemNames) {
                                    Log.d("Zzz", "stemNames=" + stemName);
                                }
                                SplitTrackAudioSink sink2 = service.sink;
                                if (sink2 == null) {
                                    ErrorReporter.reportMissing("sink");
                                    throw null;
                                }
                                SplitTrackRequest request = service.request;
                                ErrorReporter.requireNonNull(request);
                                String songTitle = request.songTitle;
                                ErrorReporter.checkNotNullParameter(songTitle, "songTitle");
                                Uri uri = service.outputDirectoryUri;
                                if (uri == null) {
                                    ErrorReporter.reportMissing("outputDirectoryUri");
                                    throw null;
                                }
                                // A URI with no path goes straight to the "Invalid output
                                // directory URI" failure. The player cleanup after this block
                                // still runs.
                                String outputDirectory = uri.getPath();
                                if (outputDirectory != null) {
                                    File uriFolder = new File(outputDirectory);
                                    if (uriFolder.exists() && uriFolder.isDirectory()) {
                                        // Drops the extension from the title used for folder and
                                        // file names. With "Song.mp3" and an index of 4, the title
                                        // becomes "Song"; an index of -1 leaves it whole.
                                        int lastDotIndex2 = StringUtils.lastIndexOf(songTitle, ".");
                                        if (lastDotIndex2 != -1) {
                                            songTitle = songTitle.substring(0, lastDotIndex2);
                                            ErrorReporter.checkNotNullParameter(songTitle, "substring(...)");
                                        }
                                        File subDir = new File(uriFolder, songTitle);
                                        // An existing subfolder is reused. The split fails only
                                        // when the folder is missing and mkdirs also fails.
                                        if (!subDir.exists() && !subDir.mkdirs()) {
                                            service.onSplitFailed("Cannot create subdirectory");
                                        } else {
                                            Log.d("MainActivity", "Created subdirectory: " + songTitle);
                                            int successCount = 0;

                                            for (String stemName : stemNames) {
                                                // Each stem is read from the sink's output folder as
                                                // "<stem>-0000.wav" and saved into the song folder
                                                // as "<title>_<stem>.wav". For example, "vocals"
                                                // becomes "Song_vocals.wav".
                                                String sourceFileName = FieldStringBuilder.concat(stemName, "-0000.wav");
                                                File sourceFile = new File(sink2.outputDir, sourceFileName);
                                                if (!sourceFile.exists()) {
                                                    Log.d("MainActivity",
                                                            "Source file does not exist: " + sourceFile.getAbsolutePath());
                                                } else {
                                                    String targetFileName = songTitle + "_" + stemName + ".wav";
                                                    File targetFile = new File(subDir, targetFileName);
                                                    try {
                                                        // try-with-resources closes both streams even when
                                                        // the copy throws. The source is deleted and counted
                                                        // only after a full copy. A failure is logged and
                                                        // the loop moves on to the next stem.
                                                        try (FileInputStream fis = new FileInputStream(sourceFile);
                                                             FileOutputStream fos = new FileOutputStream(targetFile)) {
                                                            WorkUtils.copyStream(fis, fos);
                                                        }
                                                        sourceFile.delete();
                                                        ++successCount;
                                                        Log.d("MainActivity", "Successfully saved stem: " + stemName);
                                                    } catch (Exception exception) {
                                                        Log.e("MainActivity", "Error saving file: " + targetFileName,
                                                                exception);
                                                    }
                                                }
                                            }
                                            // One saved stem is enough to treat the split as done.
                                            // Zero saved stems reports "No files were saved
                                            // successfully".
                                            if (successCount > 0) {
                                                SplitTrackRequest request2 = service.request;
                                                ErrorReporter.requireNonNull(request2);
                                                // Clears the service's static isSplitting flag
                                                // before the result is stored.
                                                AudioshakeSplitTrackService.isSplitting = false;
                                                Uri uri2 = service.outputDirectoryUri;
                                                if (uri2 == null) {
                                                    ErrorReporter.reportMissing("outputDirectoryUri");
                                                    throw null;
                                                }
                                                String outputDirectory2 = uri2.getPath();
                                                // Rebuilds the same song-folder path from the URI,
                                                // so the result paths match the files written above.
                                                File subDirectory = new File(outputDirectory2, songTitle);
                                                SplitTrackResult result = new SplitTrackResult();
                                                result.title = request2.songTitle;
                                                String stems = request2.stems;
                                                result.stems = stems;
                                                result.image = request2.image;
                                                // A "4stems" request records vocals, other, bass and
                                                // drums paths. Any other stems value records vocals
                                                // plus the residual file as accompaniment. The paths
                                                // are built from names, whether or not that stem's
                                                // copy succeeded.
                                                if ("4stems".equals(stems)) {
                                                    String vocalsName = songTitle + "_" + "vocals" + ".wav";
                                                    result.vocals = (new File(subDirectory, vocalsName)).getAbsolutePath();
                                                    String otherName = songTitle + "_" + "other" + ".wav";
                                                    result.other = (new File(subDirectory, otherName)).getAbsolutePath();
                                                    String bassName = songTitle + "_" + "bass" + ".wav";
                                                    result.bass = (new File(subDirectory, bassName)).getAbsolutePath();
                                                    String drumsName = songTitle + "_" + "drums" + ".wav";
                                                    result.drums = (new File(subDirectory, drumsName)).getAbsolutePath();
                                                } else {
                                                    String vocalsName = songTitle + "_" + "vocals" + ".wav";
                                                    result.vocals = (new File(subDirectory, vocalsName)).getAbsolutePath();
                                                    String residualName = songTitle + "_" + "residual" + ".wav";
                                                    result.accompaniment = (new File(subDirectory, residualName)).getAbsolutePath();
                                                }
                                                // The result is saved on the RxJava io scheduler. A
                                                // ResultConsumer of kind 3 wrapping
                                                // SplitTrackCallback handles success, and one of
                                                // kind 4 wrapping ErrorHandlerFunction handles
                                                // errors.
                                                DatabaseHelper repository = BacktrackitApp.databaseHelper;
                                                // getClass() here only forces a NullPointerException
                                                // if the shared helper is null.
                                                repository.getClass();
                                                SplitTrackResultTask saveCall = new SplitTrackResultTask(repository, result, 1);
                                                Single saveTask = Single.fromCallable(saveCall);
                                                Scheduler scheduler = Schedulers.io();
                                                saveTask.subscribeOn(scheduler).subscribe(new ResultConsumer(3,
                                                        new SplitTrackCallback(service, 1)),
                                                        new ResultConsumer(4, new ErrorHandlerFunction(1)));
                                                try {
                                                    // The LinkedHashMap passes the cast to HashMap
                                                    // because it is a subclass. Any exception from the
                                                    // analytics call is swallowed, so the steps after it
                                                    // still run.
                                                    Map<String, String> params = new LinkedHashMap<String, String>();
                                                    params.put("stems", request2.stems);
                                                    params.put("preview", String.valueOf(request2.preview));
                                                    MusicUtils.logAmplitudeEvent(service, "Track Splitter Finished Splitting File", (java.util.HashMap) params);
                                                } catch (Exception ignored) {
                                                }
                                                // Splitting is stopped before the completion
                                                // notification is posted.
                                                service.stopSplitting();
                                                String songTitle2 = request2.songTitle;
                                                ErrorReporter.checkNotNullParameter(songTitle2, "songTitle");

                                                try {
                                                    NotificationManager notificationManager = service.notificationManager;
                                                    if (notificationManager == null) {
                                                        ErrorReporter.reportMissing("notificationManager");
                                                        throw null;
                                                    }

                                                    // The channel is created on demand. The same id
                                                    // "2597" is used for the lookup and for the builder
                                                    // below.
                                                    if (notificationManager.getNotificationChannel("2597") == null) {
                                                        service.createNotificationChannel();
                                                    }

                                                    // CLEAR_TOP with SINGLE_TOP reuses an existing list
                                                    // screen instead of stacking a new one.
                                                    Intent intent = new Intent(service, SplitTracksListActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    int[] flagTable = FlagTables.values;
                                                    PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 67108864);

                                                    androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(service, "2597");
                                                    notificationBuilder.setContentTitle(songTitle2);
                                                    notificationBuilder.setContentText("Process Completed");
                                                    notificationBuilder.setSmallIcon(R.drawable.ic_notif);
                                                    notificationBuilder.setColor(StatusBarUtils.sizeLarge);
                                                    notificationBuilder.setContentIntent(pendingIntent);
                                                    // -1 is NotificationCompat's low priority.
                                                    notificationBuilder.setPriority(-1);
                                                    service.notificationBuilder = notificationBuilder;
                                                    NotificationManager notificationManager2 = service.notificationManager;
                                                    if (notificationManager2 == null) {
                                                        ErrorReporter.reportMissing("notificationManager");
                                                        throw null;
                                                    }

                                                    // The notification is posted under id 2211. Any
                                                    // exception in this block is swallowed, so the
                                                    // completion event below is still posted.
                                                    notificationManager2.notify(2211, notificationBuilder.build());
                                                } catch (Exception ignored) {
                                                }

                                                // Subscribers on the default EventBus receive the
                                                // finished result wrapped in a ResultHolder.
                                                EventBus eventHub = EventBus.getDefault();
                                                ResultHolder completedEvent = new ResultHolder(result);
                                                eventHub.post(completedEvent);
                                            } else {
                                                service.onSplitFailed("No files were saved successfully");
                                            }
                                        }
                                    } else {
                                        service.onSplitFailed("cannot access output directory");
                                    }
                                } else {
                                    service.onSplitFailed("Invalid output directory URI");
                                }

                                // Cleanup runs after success and after every failure branch above:
                                // reset the sink, stop the player, clear its items, then release
                                // it.
                                SplitTrackAudioSink audioSink = service.sink;
                                if (audioSink == null) {
                                    ErrorReporter.reportMissing("sink");
                                    throw null;
                                }

                                audioSink.reset();

                                Player player2 = service.player;
                                if (player2 == null) {
                                    ErrorReporter.reportMissing("player");
                                    throw null;
                                }

                                player2.stop();
                                player2 = service.player;
                                if (player2 == null) {
                                    ErrorReporter.reportMissing("player");
                                    throw null;
                                }

                                player2.clearMediaItems();
                                ExoPlayer exoPlayer = service.player;
                                if (exoPlayer == null) {
                                    ErrorReporter.reportMissing("player");
                                    throw null;
                                }

                                exoPlayer.release();
                            }

                            // Logged on every ended tick, including the ones after the first.
                            Log.d("zzz", "ended");
                        }
                    } else {
                        player = service.player;
                        if (player != null) {
                            // Progress is the share of the track played, computed in double
                            // precision. For example, 30000 ms of 120000 ms gives 0.25. The value
                            // is pushed to the static progressSubject for observers.
                            double position = player.getCurrentPosition();
                            player = service.player;
                            if (player != null) {
                                double duration = player.getDuration();
                                float progress = (float) (position / duration);
                                Log.d("Zzz", "progress=" + progress);

                                AudioshakeSplitTrackService.progressSubject.onNext(progress);
                            } else {
                                ErrorReporter.reportMissing("player");
                                throw null;
                            }
                        } else {
                            ErrorReporter.reportMissing("player");
                            throw null;
                        }
                    }
                } else {
                    // While buffering, the tick only logs and waits for the next one.
                    Log.d("zzz", "buffering");
                }

                // Reached by every state that does not throw, so the tick repeats every 1000 ms.
                service.handler.postDelayed(this, 1000L);
                return;
            }
            case 3: {
                SplitTrackActivity activity = (SplitTrackActivity) target;
                // Kind 3 shows the active player's position on the seek bar and as mm:ss, then
                // repeats every 500 ms.
                long position = activity.playerManager.activePlayer().getCurrentPosition();
                activity.progressSeekBar.setProgress((int) position);
                TextView positionView = activity.elapsedTimeView;
                Locale locale = Locale.US;
                Object[] args = new Object[2];
                // Minutes are not wrapped at 60. For example, 125000 ms shows "02:05" and 3725000
                // ms shows "62:05".
                args[0] = position / 60000L;
                args[1] = position / 1000L % 60L;
                positionView.setText(String.format(locale, "%02d:%02d", args));
                activity.progressHandler.postDelayed(this, 500L);
                return;
            }
            case 4: {
                // Kind 4 waits on the cleaner's reference queue and passes each dequeued
                // TrackedReference to release. The getClass() call forces a null check on the
                // cleaner.
                ReferenceCleaner cleaner = (ReferenceCleaner) target;
                cleaner.getClass();

                while (true) {
                    try {
                        while (true) {
                            cleaner.release((TrackedReference) ((ReferenceQueue) cleaner.queue).remove());
                        }
                    } catch (InterruptedException exception) {
                        // Restores the thread's interrupt status, and the outer loop then goes
                        // back to waiting on the queue.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 5: {
                // Kind 5 fetches config when canFetch allows it. During a backoff window it
                // schedules a retry instead of fetching.
                ConfigFetcher fetcher = (ConfigFetcher) target;
                if (fetcher.canFetch()) {
                    BackoffMetadata metadata = fetcher.metadataStore.getBackoffMetadata();
                    // getClass() only forces a null check on the clock; the current time comes
                    // from System.currentTimeMillis.
                    fetcher.clock.getClass();
                    long now = System.currentTimeMillis();
                    // A backoff end time later than now means the last failure's wait has not
                    // passed, so the fetch is pushed to a retry.
                    if (new Date(now).before(metadata.backoffEndTime)) {
                        fetcher.scheduleRetry();
                    } else {
                        InstallationsClient installations = (InstallationsClient) fetcher.installations;
                        // The id and token requests run together. The FetchContinuation runs on
                        // the fetcher's executor only when both finish, and a FetchCompletion of
                        // kind 4 is then attached to its result on the same executor.
                        PendingResult idTask = installations.getId();
                        PendingResult tokenTask = installations.getToken();
                        PendingResult allTasks = PendingResult.whenAll(idTask, tokenTask);
                        FetchContinuation continuation = new FetchContinuation(fetcher, idTask, tokenTask, 1);
                        ScheduledExecutorService executor = fetcher.executor;
                        PendingResult fetchTask = allTasks.continueWith(executor, continuation);
                        PendingResult.whenAll(fetchTask).addCompletionListener(executor, new FetchCompletion(fetcher, 4, fetchTask));
                    }
                }
                return;
            }
            case 6: {
                // Kind 6 updates a track row's download bar and reposts the holder's own update
                // task every 300 ms, whatever the outcome.
                TrackViewHolder holder = (TrackViewHolder) target;
                ProgressBar bar = (ProgressBar) holder.progressBar;
                try {
                    String trackId = ((BackingTrack) holder.track).trackID;
                    if (trackId != null) {
                        String downloadingId = DownloadService.currentFileId;
                        // Only the row whose track id equals the file being downloaded shows a
                        // bar. A progress of 0 shows an indeterminate spinner; any other value is
                        // set as the bar's progress. 0 is View.VISIBLE and 4 is View.INVISIBLE.
                        if (downloadingId != null && trackId.equals(downloadingId)) {
                            if (DownloadService.downloadProgress == 0) {
                                bar.setIndeterminate(true);
                            } else {
                                bar.setIndeterminate(false);
                                bar.setProgress(DownloadService.downloadProgress);
                            }

                            bar.setVisibility(0);
                        } else {
                            bar.setVisibility(4);
                        }
                    } else {
                        bar.setVisibility(4);
                    }
                } catch (Exception exception) {
                    // Any exception while reading the track or updating hides the bar, so the
                    // repost below still happens.
                    if (bar != null) {
                        bar.setVisibility(4);
                    }
                }

                ((Handler) holder.handler).postDelayed((ActionRunnable) holder.updateTask, 300L);
                return;
            }
            case 7: {
                // Kind 7 does the same for a multi-item row, reading the track id, handler and
                // repost task from the holder fields as cast here.
                MultiItemViewHolder holder = (MultiItemViewHolder) target;
                ProgressBar bar = (ProgressBar) holder.item;

                try {
                    String trackId = (String) holder.subtitleView;
                    if (trackId != null) {
                        String downloadingId = DownloadService.currentFileId;
                        // Unlike kinds 6 and 8, a null or non-matching id leaves the bar's
                        // visibility as it was.
                        if (downloadingId != null && trackId.equals(downloadingId)) {
                            if (DownloadService.downloadProgress == 0) {
                                bar.setIndeterminate(true);
                            } else {
                                bar.setIndeterminate(false);
                                bar.setProgress(DownloadService.downloadProgress);
                            }

                            bar.setVisibility(0);
                        }
                    }
                } catch (Exception exception) {
                    if (bar != null) {
                        bar.setVisibility(4);
                    }
                }

                ((Handler) holder.artView).postDelayed((ActionRunnable) holder.rootView, 300L);
                return;
            }
            case 8: {
                // Kind 8 does the same for a TrackHolder, hiding the bar for a null or
                // non-matching id and reposting its previewTask every 300 ms.
                TrackHolder holder = (TrackHolder) target;
                ProgressBar bar = holder.progressBar;

                try {
                    String id = holder.track.id;
                    if (id != null) {
                        String downloadingId = DownloadService.currentFileId;
                        if (downloadingId != null && id.equals(downloadingId)) {
                            if (DownloadService.downloadProgress == 0) {
                                bar.setIndeterminate(true);
                            } else {
                                bar.setIndeterminate(false);
                                bar.setProgress(DownloadService.downloadProgress);
                            }

                            bar.setVisibility(0);
                        } else {
                            bar.setVisibility(4);
                        }
                    } else {
                        bar.setVisibility(4);
                    }
                } catch (Exception exception) {
                    if (bar != null) {
                        bar.setVisibility(4);
                    }
                }

                holder.handler.postDelayed(holder.previewTask, 300L);
                return;
            }
            case 9: {
                AppSetIdStore store = (AppSetIdStore) target;
                // Kind 9 deletes the stored app set ID once it has gone unused too long. A stored
                // time of -1 marks a missing entry, and that case never expires.
                long lastUsed = AppSetIdStore.getPreferences((Context) store.context).getLong("app_set_id_last_used_time", -1L);
                long expiresAt;
                // The app set ID expires 390 days after it was last used.
                if (lastUsed != -1L) {
                    // For example, a last use at 1000 ms gives an expiry at 33696001000 ms.
                    expiresAt = lastUsed + 33696000000L;
                } else {
                    expiresAt = -1L;
                }

                if (expiresAt != -1L && System.currentTimeMillis() > expiresAt) {
                    Context context = (Context) store.context;
                    // commit() writes synchronously and returns false on failure. A failure is
                    // only logged with the package name, and the second removal is still tried.
                    if (!AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0
                                ? "Failed to clear app set ID generated for App ".concat(packageName)
                                : new String("Failed to clear app set ID generated for App "));
                    }

                    // The last-used time is removed from the "app_set_id_storage" preferences,
                    // separately from the ID removed above.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0
                                ? "Failed to clear app set ID last used time for App ".concat(packageName)
                                : new String(
                                        "Failed to clear app set ID last used time for App "));
                    }
                }

                return;
            }
            case 10: {
                EndScrollViewPager pager = (EndScrollViewPager) target;
                // Kind 10 sets the pager's scroll state to 0 and then calls q().
                pager.setScrollState(0);
                pager.q();
                return;
            }
            case 11:
                ((ServiceHandle) target).service.processQueue();
                return;
            case 12: {
                // Kind 12 handles the app moving to the background: marks it backgrounded, ends
                // the session, logs the time, may send a connection request and may schedule an
                // upload.
                BackgroundEvent event = (BackgroundEvent) target;
                PreferencesHolder holder = (PreferencesHolder) event.owner;
                ((LifecycleTracker) holder.tracker).checkOnWorkerThread();
                LifecycleTracker tracker = (LifecycleTracker) holder.tracker;
                tracker.getLogger().info.log("Application going to the background");
                tracker.getStorage().backgrounded.set(true);
                tracker.checkOnWorkerThread();
                tracker.inBackground = true;
                AppContext host = (AppContext) tracker.host;
                // Sessions are ended and the session timer cancelled only when the config is not
                // service side.
                if (!host.config.isServiceSide()) {
                    long elapsed = event.elapsedMillis;
                    SessionTracker sessionTracker = tracker.sessionTracker;
                    sessionTracker.endSession(elapsed, false, false);
                    ((TimingTask) sessionTracker.sessionTimer.task).cancel();
                }

                tracker.getLogger().debug.logValue(event.timestampMillis, "Application backgrounded at: timestamp_millis");
                ServiceBridge bridge = tracker.getBridge();
                bridge.checkOnWorkerThread();
                bridge.ensureInitialized();
                AppContext bridgeHost = (AppContext) bridge.host;
                ServiceConnector connector = SupportUtils.getConnector(bridgeHost);
                // Local connections, or remote services from version 242600 on, get the request.
                if (!connector.isRemoteService() || connector.getServiceUtils().getServiceVersion() >= 242600) {
                    ServiceConnector requestConnector = SupportUtils.getConnector(bridgeHost);
                    ConnectionRequest request = requestConnector.createRequest(true);
                    requestConnector.post(new ConnectorRunnable(requestConnector, request, 2));
                }

                // When the upload flag is on, latency stays 1000 ms only if hasUploadOverride is
                // true for this package and app id. Otherwise it comes from the config's
                // uploadLatency flag.
                ConfigFlag uploadFlag = FeatureFlags.sgtmUploadEnabled;
                AppSettings config = host.config;
                if (config.isEnabled(null, uploadFlag)) {
                    PackageUtils packageUtils = tracker.getPackageUtils();
                    Context context = host.context;
                    long latency = 1000L;
                    if (!packageUtils.hasUploadOverride(context.getPackageName(), config.appId)) {
                        latency = config.getLong(context.getPackageName(), FeatureFlags.uploadLatency);
                    }

                    tracker.getLogger().verbose.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    host.getScheduler().scheduleUpload(latency);
                }

                return;
            }
            case 13: {
                // Kind 13 builds the upload service's components in a fixed order. Each is
                // initialized before it is stored on the service, and the handle is created last.
                UploadService service = (UploadService) target;
                service.getWorker().checkOnWorkerThread();
                service.dispatcher = new DispatchingHandler(service);
                EventStore eventStore = new EventStore(service);
                eventStore.initialize();
                service.eventStore = eventStore;
                AppSettings config = service.getConfig();
                ConfigSource configSource = service.configSource;
                Preconditions.checkNotNull(configSource);
                config.configSource = configSource;
                UploadState uploadState = new UploadState(service);
                uploadState.initialize();
                service.uploadState = uploadState;
                NetworkMonitor networkMonitor = new NetworkMonitor(service);
                networkMonitor.initialize();
                service.networkMonitor = networkMonitor;
                ConfigComponent configComponent = new ConfigComponent(service, 1);
                configComponent.initialize();
                service.configComponent = configComponent;
                UploadQueue uploadQueue = new UploadQueue(service);
                uploadQueue.initialize();
                service.uploadQueue = uploadQueue;
                service.handle = new ServiceHandle(service);
                // A mismatch between registered and expected component counts is only logged.
                // Setup carries on and still marks the service initialized.
                if (service.registeredCount != service.expectedCount) {
                    service.getLogger().error.logPair("Not all upload components initialized",
                            service.registeredCount, service.expectedCount);
                }

                service.initialized = true;
                service.getWorker().checkOnWorkerThread();
                EventStore store = service.eventStore;
                UploadService.checkReady(store);
                // Expired events are purged before stale trigger URIs are cleaned up and before
                // the queue is processed.
                store.purgeExpired();
                EventStore triggerStore = service.eventStore;
                UploadService.checkReady(triggerStore);
                triggerStore.checkOnWorkerThread();
                triggerStore.checkInitialized();
                if (triggerStore.isDatabaseOpen()) {
                    ConfigFlag retention = FeatureFlags.triggerUriRetention;
                    // A retention of 0 turns the cleanup off. Otherwise a row is deleted when its
                    // timestamp is more than the retention away from now in either direction. For
                    // example, with 86400000 ms retention, rows over a day older or newer than now
                    // are removed.
                    if (((Long) retention.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = triggerStore.getDatabase();
                        ((AppContext) triggerStore.host).clock.getClass();
                        int deleted = database.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()),
                                        String.valueOf(retention.get(null))});
                        if (deleted > 0) {
                            triggerStore.getLogger().verbose.logValue(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }

                // A stored 0 means no upload time has been recorded, so it is set to now before
                // the queue runs.
                if (service.uploadState.lastUploadTime.get() == 0L) {
                    StoredTimestamp lastUploadTime = service.uploadState.lastUploadTime;
                    ((DefaultClock) service.getClock()).getClass();
                    lastUploadTime.set(System.currentTimeMillis());
                }

                service.processQueue();
                return;
            }
            case 14: {
                // Kind 14 registers a trigger only when eligibility is exactly 1. It cancels any
                // pending trigger and starts a new thread running a kind-4 BridgeRunnable on the
                // bridge. Any other value only logs a warning.
                AppContext host = (AppContext) target;
                PackageUtils packageUtils = host.packageUtils;
                AppContext.checkReady(packageUtils);
                packageUtils.checkOnWorkerThread();
                if (packageUtils.getTriggerEligibility() == 1L) {
                    ServiceBridge bridge = host.bridge;
                    AppContext.checkInitialized(bridge);
                    bridge.checkOnWorkerThread();
                    PendingTrigger trigger = bridge.pendingTrigger;
                    if (trigger != null) {
                        trigger.cancel();
                    }

                    AppContext.checkInitialized(bridge);
                    BridgeRunnable registerTask = new BridgeRunnable(4);
                    registerTask.bridge = bridge;
                    new Thread(registerTask).start();
                } else {
                    ServiceLogger logger = host.logger;
                    AppContext.checkInitialized(logger);
                    logger.warning.log("registerTrigger called but app not eligible");
                }

                return;
            }
            case 15:
                ((AppContext) ((DispatchReceiver) target).target).getScheduler().scheduleUpload((Long) FeatureFlags.triggerDelay.get(null));
                return;
            case 16: {
                // Kind 16 is the wake-lock timeout. Under the lock object, a still-held lock is
                // logged and released.
                TimedWakeLock wakeLock = (TimedWakeLock) target;
                Object lock = wakeLock.lock;
                synchronized (lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseAll();
                        // If releaseAll leaves the lock held, the count is forced to 1 so that a
                        // single release() drops it.
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 17: {
                // Kind 17 is one auto-scroll frame. It scrolls the list, then posts itself for the
                // next animation frame until scrolling should stop.
                AutoScroller scroller = (AutoScroller) target;
                if (scroller.animating) {
                    boolean needsReset = scroller.needsReset;
                    ScrollAnimation animation = scroller.animation;
                    // A pending reset restarts the animation clock from now and clears the stop
                    // time, using -1 to mean not stopping.
                    if (needsReset) {
                        scroller.needsReset = false;
                        long startTime = animation.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animation.stopTime = -1L;
                        animation.lastUpdateTime = startTime;
                        animation.stopValue = 0.5F;
                    }

                    // Scrolling ends once the ramp-down after a set stop time has passed, or when
                    // shouldAnimate() returns false. No further frame is posted then.
                    if (animation.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > animation.stopTime + animation.rampDownDuration
                            || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        boolean needsCancel = scroller.needsCancel;
                        View view = scroller.view;
                        // A single ACTION_CANCEL event (action 3) is sent to the view so it drops
                        // its own touch handling. The event is recycled after use.
                        if (needsCancel) {
                            scroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        if (animation.lastUpdateTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = animation.getValueAt(currentTime);
                        long elapsed = currentTime - animation.lastUpdateTime;
                        animation.lastUpdateTime = currentTime;
                        // 4v - 4v² scales the speed: 0 at v = 0 and v = 1, with a peak of 1 at v =
                        // 0.5. For example, v = 0.5, 16 ms elapsed and velocity 2 give a delta of
                        // 32. The int cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * animation.velocity);
                        scroller.listView.scrollListBy(delta);
                        WeakHashMap cache = ViewCompatCache.viewMap;
                        view.postOnAnimation(this);
                    }
                }

                return;
            }
            case 18:
                // Kind 18 calls the registered listener's onComplete while holding the
                // registration's lock. A cleared listener is skipped.
                synchronized (((ListenerRegistration) target).lock) {
                    CompletionCallback callback = (CompletionCallback) ((ListenerRegistration) target).listener;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
                return;
            case 19: {
                // Kind 19 shows the next promo slide and posts the activity's slide runnable again
                // after 1000 ms.
                BTracksPromoActivity activity = (BTracksPromoActivity) target;
                activity.animator.showNext();
                activity.handler.postDelayed(activity.slideRunnable, 1000L);
                return;
            }
            case 20: {
                // Kind 20 sends the activity's bpm to the metronome service as a short "bpm" extra
                // on a SETBPM intent, started as a foreground service.
                MetronomeActivity activity = (MetronomeActivity) target;
                short bpm = activity.bpm;
                short currentBpm = MetronomeService.bpm;
                Intent intent = new Intent(activity, MetronomeService.class);
                intent.setAction("com.zallatix.backtrackit.metronome.SETBPM");
                intent.putExtra("bpm", bpm);
                activity.startForegroundService(intent);
                return;
            }
            case 21: {
                Object[] durationArgs = new Object[2];
                Object[] positionArgs = new Object[2];
                // Kind 21 refreshes position and duration labels as mm:ss, the seek bar and
                // waveform bounds, and the playing state, then repeats every 250 ms.
                SongInfoActivity activity = (SongInfoActivity) target;
                long positionSeconds = activity.playerManager.getPosition() / 1000L;
                TextView positionView = activity.timeLabel;
                Locale locale = Locale.US;
                // For example, a position of 125 s shows "02:05".
                positionArgs[0] = positionSeconds / 60L;
                positionArgs[1] = positionSeconds % 60L;
                positionView.setText(String.format(locale, "%02d:%02d", positionArgs));
                activity.progressSeekBar.setProgress((int) activity.playerManager.getPosition());
                long durationSeconds = activity.playerManager.getDuration() / 1000L;
                TextView durationView = activity.timeView;
                durationArgs[0] = durationSeconds / 60L;
                durationArgs[1] = durationSeconds % 60L;
                durationView.setText(String.format(locale, "%02d:%02d", durationArgs));
                activity.progressSeekBar.setMax((int) activity.playerManager.getDuration());
                activity.waveformSeekBar.setMaxProgress(activity.playerManager.getDuration());
                activity.waveformSeekBar.setProgress(activity.playerManager.getPosition());
                Player player = activity.playerManager.player;
                // A null player is reported as not playing.
                activity.onIsPlayingChanged(player != null ? player.isPlaying() : false);
                activity.updateHandler.postDelayed(this, 250L);
                return;
            }
            case 22:
                ((DragHelper) target).setDragState(0);
                return;
            case 23: {
                TaltaVelGuitarScalesActivity activity = (TaltaVelGuitarScalesActivity) target;
                // Kind 23 checks again every 8 s while playback is active. Once it is not, the
                // controls are hidden and the check stops.
                if (activity.isPlaybackActive) {
                    activity.handler.postDelayed(this, 8000L);
                } else {
                    activity.hideControls();
                }

                return;
            }
            case 24: {
                try {
                    // Kind 24 calls w0. Only these two exceptions, with exactly these messages,
                    // are swallowed; any other exception, or one with a null message, is rethrown.
                    androidx.activity.k_2.w0((androidx.activity.k_2) target);
                } catch (IllegalStateException exception) {
                    if (!TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw exception;
                    }
                } catch (NullPointerException exception) {
                    if (!TextUtils.equals(exception.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw exception;
                    }
                }

                return;
            }
            case 25: {
                // Kind 25 rebuilds the panel menu. Item-change dispatch is paused during the
                // rebuild when the menu is a MenuBuilder.
                androidx.appcompat.app.G_2 actionBar = (androidx.appcompat.app.G_2) target;
                androidx.appcompat.app.u_2 callback = actionBar.b;
                Menu menu = actionBar.t();
                MenuBuilder menuBuilder;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }

                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // The menu is kept only if both the create and the prepare callbacks return
                    // true for panel 0; otherwise it is cleared again.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // finally resumes dispatch even when a callback throws, so the menu is never
                    // left paused.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }

                return;
            }
            case 26: {
                Object pendingValue;
                // Kind 26 takes the pending value f and resets it to A_2.k under the lock a, then
                // calls e with the taken value outside the lock.
                synchronized (((A_2) target).a) {
                    pendingValue = ((A_2) target).f;
                    ((A_2) target).f = A_2.k;
                }

                ((A_2) target).e(pendingValue);
                return;
            }
            case 27:
                delegateToWorker();
                return;
            case 28:
                settleBottomSheet();
                return;
            default: {
                // The default kind resets connection.x.a to 0 and x.g to null, logs a proto built
                // from 24, 6 and the m_2.k result, and then passes that same result to
                // connection.a.
                com.android.billingclient.api.l_2 connection = (com.android.billingclient.api.l_2) target;
                connection.x.a = 0;
                connection.x.g = null;
                com.android.billingclient.api.d_2 logger = connection.x.f;
                BillingResult result = com.android.billingclient.api.m_2.k;
                logger.t(WorkUtils.buildProgressProto(24, 6, result));
                connection.a(result);
            }
        }
    }

    /**
     * Used by kind 28. It clears the tracker's pending flag first. While the drag helper is still
     * settling, it calls settleTo again with the same target state; otherwise, when g0 is 2, it
     * applies the target state through M.
     */
    private void settleBottomSheet() {
        SettleTracker tracker = (SettleTracker) target;
        tracker.pending = false;
        SheetBehavior behavior = (SheetBehavior) tracker.behavior;
        DragHelper dragHelper = behavior.h0;
        if (dragHelper != null && dragHelper.continueSettling()) {
            tracker.settleTo(tracker.targetState);
        } else if (behavior.g0 == 2) {
            behavior.M(tracker.targetState);
        }
    }
}
