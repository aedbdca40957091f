/*
 * Runs one track split at a time as a foreground service. A caller sends a SplitTrackRequest
 * through startSplitService, and onStartCommand then posts the ongoing notification, sets up the
 * sink, subscribes to progressSubject, starts the player and posts a runnable on the main handler.
 * The static isSplitting flag is shared with the rest of the app and blocks a second request until
 * stopSplitting, onSplitFailed or onDestroy clears it. Every stop path cancels the handler
 * callbacks and the progress subscription, so neither keeps running once the service is gone.
 */
package com.zallatix.backtrackit.splittrack;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.audio.ErrorHandlerFunction;
import app.audio.ResultHolder;
import app.audio.SplitTrackAudioSink;
import app.audio.SplitTrackCallback;
import app.audio.SplitTrackRenderersFactory;
import app.progress.ActionRunnable;

import com.zallatix.backtrackit.R;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Splits a song into stems in the foreground. The song is played through an ExoPlayer whose audio
 * sink (SplitTrackAudioSink) hands the decoded audio to the native separator and writes one WAV
 * per stem; ActionRunnable kind 2 polls the player, publishes progress and saves the result when
 * playback ends.
 */
public final class AudioshakeSplitTrackService extends Service {
    private static final String CHANNEL_ID = "2597";
    private static final int NOTIF_ID = 2210;

    /**
     * Static so it outlives any one service instance; it is set only after a request is accepted
     * and reset on every stop path, which is what makes onStartCommand drop requests while a split
     * is running.
     */
    public static boolean isSplitting;
    // Fraction of the song processed so far, 0..1.
    public static final PublishSubject<Float> progressSubject = PublishSubject.create();

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public SplitTrackAudioSink sink;
    public ExoPlayer player;
    public SplitTrackRequest request;
    public Uri outputDirectoryUri;
    public boolean finished;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread, and
     * removeCallbacksAndMessages(null) on this same handler cancels it in the stop paths.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Disposable progressSubscription;

    /**
     * The request travels as a parcelable extra under "splitTrackRequest", the key onStartCommand
     * reads. startForegroundService obliges the service to call startForeground soon after it
     * starts, which onStartCommand does before the player setup.
     */
    public static void startSplitService(Context context, SplitTrackRequest request) {
        Intent intent = new Intent(context, AudioshakeSplitTrackService.class);
        intent.putExtra("splitTrackRequest", request);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started, never bound: returning null refuses any bind request.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives null, which the next check treats like a
        // duplicate start.
        SplitTrackRequest newRequest = intent == null ? null : (SplitTrackRequest) intent.getParcelableExtra("splitTrackRequest");
        // Only one split at a time; START_NOT_STICKY keeps the system from restarting the service
        // on its own after it is killed.
        if (newRequest == null || isSplitting) {
            return START_NOT_STICKY;
        }
        this.request = newRequest;
        this.finished = false;
        isSplitting = true;
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A channel persists once created, so it is only created when the lookup finds none.
        if (this.notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            createNotificationChannel();
        }
        Intent openIntent = new Intent(this, SplitTrackActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing splitter screen forward instead of
        // stacking another copy on top.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle(newRequest.songTitle);
        builder.setContentText("Splitting Track... 0%");
        builder.setSmallIcon(R.drawable.ic_notif);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        // A maximum of 100 with a current value of 0 starts a determinate bar at 0%, matching the
        // content text.
        builder.setProgress(100, 0, false);
        // FLAG_IMMUTABLE is set because recent Android versions require every PendingIntent to
        // declare its mutability.
        builder.setContentIntent(android.app.PendingIntent.getActivity(this, 0, openIntent, android.app.PendingIntent.FLAG_IMMUTABLE));
        this.notificationBuilder = builder;
        // Must run soon after startForegroundService, so it comes before the directory, sink and
        // player setup below.
        ServiceCompat.startForeground(this, NOTIF_ID, builder.build(), 1);

        // Finished songs go to <files>/SplitTracks/<title>/; the sink's part files go to the cache.
        File outputDir = new File(getFilesDir(), "SplitTracks");
        // mkdirs returns false when the directory already exists; the result is ignored because
        // both cases leave the directory in place.
        outputDir.mkdirs();
        this.outputDirectoryUri = Uri.fromFile(outputDir);
        this.sink = new SplitTrackAudioSink();
        this.sink.splitter = this;
        this.sink.outputDir = getCacheDir();
        // Two stems use the vocals model (vocals + residual); four stems the multi-stem model.
        this.sink.disableSplitting = !SplitTrackRequest.STEMS_4.equals(newRequest.stems);

        SplitTrackCallback progressCallback = new SplitTrackCallback(this, 0);
        ErrorHandlerFunction errorCallback = new ErrorHandlerFunction(0);
        // Progress values go to progressCallback and errors to errorCallback. The Disposable is
        // kept so the stop paths can end the subscription, and because PublishSubject does not
        // replay, values published before this line are never seen.
        this.progressSubscription = progressSubject.subscribe(progressCallback::invoke, errorCallback::invoke);

        this.player = new ExoPlayer.Builder(this, new SplitTrackRenderersFactory(this)).build();
        this.player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(newRequest.filePath))));
        this.player.prepare();
        this.player.play();
        // Posted only after play(), on the main-looper handler, so the stop paths cancel it along
        // with any other pending callback.
        this.handler.post(new ActionRunnable(2, this));
        return START_NOT_STICKY;
    }

    public final void createNotificationChannel() {
        // IMPORTANCE_LOW shows the notification without sound, and setOnlyAlertOnce keeps rebuilt
        // versions of it quiet as well.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Track Splitter", NotificationManager.IMPORTANCE_LOW);
        this.notificationManager.createNotificationChannel(channel);
    }

    /**
     * Logs the message, shows it in a long toast, then tears everything down through
     * stopSplitting.
     */
    public final void onSplitFailed(String message) {
        Log.e("AudioshakeSplitTrackService", "Split failed: " + message);
        isSplitting = false;
        Toast.makeText(this, "Track splitting failed: " + message, Toast.LENGTH_LONG).show();
        stopSplitting();
        // The open splitter screen leaves its processing panel for the selection.
        EventBus.getDefault().post(new ResultHolder(12));
    }

    public final void stopSplitting() {
        isSplitting = false;
        // A null token removes every pending runnable and message on this handler, including the
        // posted ActionRunnable.
        this.handler.removeCallbacksAndMessages(null);
        if (this.progressSubscription != null) {
            this.progressSubscription.dispose();
            this.progressSubscription = null;
        }
        // STOP_FOREGROUND_REMOVE also takes the notification down, and stopSelf then ends the
        // service, which leads to onDestroy.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Repeats the teardown for when the system destroys the service without stopSplitting.
        // stopSplitting nulls the subscription, so after it has run the null check skips a second
        // dispose.
        isSplitting = false;
        this.handler.removeCallbacksAndMessages(null);
        if (this.progressSubscription != null) {
            this.progressSubscription.dispose();
        }
        super.onDestroy();
    }
}
