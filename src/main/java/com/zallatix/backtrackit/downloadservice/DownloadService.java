/*
 * Runs an Android service that downloads files one at a time into the app's internal files
 * directory, while holding a foreground notification with progress and a Cancel action. Requests
 * arrive as intents from the static start helpers. onStartCommand queues new files, and
 * startNextDownload takes the head of the queue and runs a DownloadCallable on a background
 * scheduler, with its result delivered on the main thread. downloadFile copies the bytes, posts
 * DownloadEvent objects on the default EventBus and records the running file's id, title and
 * percent in static fields. Those fields are reset to empty and zero after every finish, failure
 * or cancel.
 */
package com.zallatix.backtrackit.downloadservice;

import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;


import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import org.greenrobot.eventbus.EventBus;

import Z5.e_2;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.download.DownloadInfo;

import downloads.DownloadAuthenticator;
import downloads.DownloadCancelledException;
import downloads.DownloadEvent;

import tasks.DownloadCallable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.data.Downloadable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;

public class DownloadService extends Service {
    private static final String ACTION_CANCEL = "com.zallatix.backtrackit.action.CANCEL";
    private static final String ACTION_DOWNLOAD = "com.zallatix.backtrackit.action.DOWNLOAD";
    /**
     * An empty string means no transfer is running; onStartCommand compares incoming downloads and
     * cancel requests against this id.
     */
    public static String currentFileId = "";
    public static String currentFileTitle = "";
    /**
     * Whole percent of the current file as computed in downloadFile; reset to 0 whenever a
     * transfer ends.
     */
    public static int downloadProgress = 0;
    public File downloadDir;
    /**
     * Read by startNextDownload, where a live, undisposed handle blocks a new start.
     */
    public Disposable downloadDisposable;
    /**
     * Pending Downloadable items in arrival order; onStartCommand rejects duplicates with
     * contains, which relies on the items' equals.
     */
    public LinkedList downloadQueue;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Pattern with exactly three significant digits for the megabyte text; for example, 1,572,864
     * bytes is 1.5 MB and is written as 1.50.
     */
    public DecimalFormat sizeFormat;

    // Download events: 10 started, 11 completed, 12 cancelled, 13 failed
    public static void handleDownloadComplete(DownloadService downloadService, Downloadable downloadable, int result) {
        // The result code only goes into the crash log; completion is handled the same whatever it
        // is. Static state is cleared before the next queued file starts, so that file sets fresh
        // values.
        FirebaseCrashlytics.getInstance().log("3DownloadService handleDownloadComplete for file= " + downloadable + ", downloadresult= " + result);
        currentFileId = "";
        currentFileTitle = "";
        downloadProgress = 0;
        EventBus.getDefault().post(new DownloadEvent(11, downloadable.getDownloadId()));
        downloadService.removeNotification();
        downloadService.startNextDownload();
        HashMap hashMap = new HashMap();
        hashMap.put("fileName", downloadable.getDownloadTitle());
        MusicUtils.logAmplitudeEvent(downloadService, "Downloaded File", hashMap);
    }

    /**
     * Like completion, but it posts the failure event and a toast naming the title, then still
     * moves on so one bad file does not stall the queue.
     */
    public static void handleDownloadError(DownloadService downloadService, Downloadable downloadable) {
        FirebaseCrashlytics.getInstance().log("3DownloadService handleError");
        currentFileId = "";
        currentFileTitle = "";
        downloadProgress = 0;
        downloadService.removeNotification();
        EventBus.getDefault().post(new DownloadEvent(13, downloadable.getDownloadId()));
        MusicUtils2.showToast(downloadService, 0, downloadService.getString(R.string.error_downloading_track_format, downloadable.getDownloadTitle()));
        downloadService.startNextDownload();
    }

    /**
     * Streams the file in 1024-byte chunks into downloadDir, named by its download id. It returns
     * true after a full read and false when cancelRequested stops it, and lets other IOExceptions
     * propagate.
     */
    public final boolean downloadFile(Downloadable fileToDownload) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Authenticator.setDefault is process-wide, so this authenticator applies to every
            // later java.net connection in the app.
            Authenticator.setDefault(new DownloadAuthenticator());
            currentFileId = fileToDownload.getDownloadId();
            currentFileTitle = fileToDownload.getDownloadTitle();
            EventBus.getDefault().post(new DownloadEvent(10, fileToDownload.getDownloadId()));
            URL url = new URL(fileToDownload.getFileDownloadUrl());
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            // The length comes from the first connection, while the bytes are read from a second
            // stream that openStream opens on the same URL.
            int contentLength = openConnection.getContentLength();
            inputStream = new BufferedInputStream(url.openStream());
            outputStream = new FileOutputStream(new File(this.downloadDir, fileToDownload.getDownloadId()));
            byte[] buffer = new byte[1024];
            downloadProgress = 0;
            long totalRead = 0;
            int nextNotifiedProgress = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                totalRead += read;
                // The flag is checked after each read and before that chunk is written, so a
                // cancel stops with only earlier chunks written.
                if (this.cancelRequested) {
                    throw new DownloadCancelledException();
                }
                // Example: with a length of 2,000,000 bytes, after 98 chunks totalRead is 100,352,
                // and progress is 10,035,200 / 2,000,000 = 5 in integer division.
                int progress = (int) (100L * totalRead / contentLength);
                downloadProgress = progress;
                // The notification is refreshed in steps of 5 percent
                if (progress == nextNotifiedProgress) {
                    double sizeMb = totalRead / 1024.0 / 1024.0;
                    // Only an exact match triggers a refresh. Since nextNotifiedProgress starts at
                    // 0, for a file over 102,400 bytes the first chunk gives progress 0 and the
                    // fixed 0.0 MB text.
                    String format = progress == 0 ? "0.0 MB" : this.sizeFormat.format(sizeMb) + " MB";
                    String downloadTitle = fileToDownload.getDownloadTitle();
                    updateNotification(downloadProgress, downloadTitle, format);
                    nextNotifiedProgress += 5;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (DownloadCancelledException cancelled) {
            EventBus.getDefault().post(new DownloadEvent(12, fileToDownload.getDownloadId()));
            this.cancelRequested = false;
            return false;
        } finally {
            currentFileId = "";
            currentFileTitle = "";
            downloadProgress = 0;
            // Close failures are swallowed so they cannot replace the method's own return value or
            // exception.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void removeNotification() {
        FirebaseCrashlytics.getInstance().log("3DownloadService removeNotification");
        try {
            stopForeground(true);
        } catch (Exception e) {
            Log.d("DownloadService", "exception removing notification for download, e=" + e);
        }
    }

    /**
     * Shows a 0 percent notification, then runs DownloadCallable with code 6 on e_2.b. Its result
     * is delivered on the main thread to a d_2 built with code 21 and the file.
     */
    private final void startDownloadProcess(final Downloadable fileToDownload) {
        FirebaseCrashlytics.getInstance().log("3DownloadService startDownloadProcess");
        updateNotification(0, fileToDownload.getDownloadTitle(), "");
        Single d = Single.fromCallable(new DownloadCallable(this, 6, fileToDownload)).subscribeOn(e_2.b);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        com.android.billingclient.api.d_2 consumer = new com.android.billingclient.api.d_2(this, 21, fileToDownload);
        try {
            d.observeOn(scheduler).subscribe(consumer);
            // Analytics failures are ignored, so they cannot undo a download that is already
            // subscribed.
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("fileName", fileToDownload.getDownloadTitle());
                MusicUtils.logAmplitudeEvent(this, "Started Downloading File", hashMap);
            } catch (Exception ignored) {
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            // Any other throwable from subscribe is reported to RxJavaPlugins.onError and rethrown
            // inside a NullPointerException as its cause; a NullPointerException passes through
            // unchanged.
            RxJavaPlugins.onError(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    /**
     * Starts at most one transfer per call, and only when no handle is live and the queue has an
     * item. Otherwise the file waits for a later call, such as the one made after each completion
     * or error.
     */
    public final void startNextDownload() {
        Disposable disposable = this.downloadDisposable;
        if ((disposable == null || disposable.isDisposed()) && this.downloadQueue.peek() != null) {
            Downloadable downloadable = (Downloadable) this.downloadQueue.poll();
            // DownloadInfo items take a split-track path with callable code 5, consumer code 22
            // and their own analytics event; any other Downloadable goes through
            // startDownloadProcess.
            if (downloadable instanceof DownloadInfo) {
                DownloadInfo splitTrack = (DownloadInfo) downloadable;
                FirebaseCrashlytics.getInstance().log("3DownloadService startSplitTrackDownloadProcess");
                updateNotification(0, splitTrack.downloadTitle, "");
                Single d = Single.fromCallable(new DownloadCallable(this, 5, splitTrack)).subscribeOn(e_2.b);
                io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                com.android.billingclient.api.d_2 consumer = new com.android.billingclient.api.d_2(this, 22, splitTrack);
                try {
                    d.observeOn(scheduler).subscribe(consumer);
                    try {
                        HashMap hashMap = new HashMap();
                        hashMap.put("fileName", splitTrack.downloadTitle);
                        MusicUtils.logAmplitudeEvent(this, "Started Downloading Split Track", hashMap);
                    } catch (Exception ignored) {
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    RxJavaPlugins.onError(th);
                    NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
            } else {
                startDownloadProcess(downloadable);
            }
        }
    }

    /**
     * Rebuilds the whole notification on each call and posts it under id 1110, so each update
     * replaces this service's single notification. The builder is kept so onStartCommand can
     * repost the latest state.
     */
    public final void updateNotification(int progress, String title, String text) {
        String channelId = this.channelId;
        try {
            // The channel is created only when missing, so later calls reuse the one with id 7797.
            if (this.notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, "Download Progress", 2);
                channel.setDescription("Show download progress and cancel current download");
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(1);
                this.notificationManager.createNotificationChannel(channel);
            }
            Intent flags = new Intent(this, (Class<?>) MainActivity.class).setFlags(603979776);
            int[] intTable = MusicUtils2.naturalMinorScale;
            PendingIntent activity = PendingIntent.getActivity(this, 0, flags, 67108864);
            NotificationCompat.Builder pVar = new NotificationCompat.Builder(this, channelId);
            this.notificationBuilder = pVar;
            pVar.setContentTitle(title);
            pVar.setContentText(text);
            pVar.setSmallIcon(R.drawable.ic_notif);
            pVar.setColor(StatusBarUtils.sizeLarge);
            pVar.setContentIntent(activity);
            pVar.setPriority(-1);
            // The Cancel button sends ACTION_CANCEL without a fileId extra, which onStartCommand
            // treats as cancelling the running file.
            Intent flags2 = new Intent(getApplicationContext(), (Class<?>) DownloadService.class).setAction(ACTION_CANCEL);
            PendingIntent service = PendingIntent.getService(getApplicationContext(), 0, flags2, 67108864);
            this.notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_close_notif, "Cancel", service));
            // At 0 percent the bar is indeterminate; any other value shows progress out of 100.
            this.notificationBuilder.setProgress(100, progress, progress == 0);
            androidx.core.app.ServiceCompat.startForeground(this, 1110, this.notificationBuilder.build(), 1);
        } catch (Exception e) {
            Log.d("DownloadService", "exception creating notification for download, e=" + e);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        FirebaseCrashlytics.getInstance().log("3DownloadService onCreate");
        super.onCreate();
        this.downloadQueue = new LinkedList();
        this.notificationManager = (NotificationManager) getSystemService("notification");
        this.sizeFormat = new DecimalFormat("@@@");
        int[] intTable = MusicUtils2.naturalMinorScale;
        this.downloadDir = getFilesDir();
    }

    @Override
    public final void onDestroy() {
        FirebaseCrashlytics.getInstance().log("3DownloadService onDestroy");
        super.onDestroy();
        removeNotification();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. An existing notification is reposted as foreground first, as
        // Android expects after startForegroundService.
        if (intent != null) {
            String action = intent.getAction();
            Log.d("DownloadService", "onStartCommand action=" + action);
            NotificationCompat.Builder pVar = this.notificationBuilder;
            if (pVar != null) {
                FirebaseCrashlytics.getInstance().log("3DownloadService updating notification");
                androidx.core.app.ServiceCompat.startForeground(this, 1110, pVar.build(), 1);
            }
            switch (action) {
                case ACTION_CANCEL: {
                    String stringExtra = intent.getStringExtra("fileId");
                    // A cancel with no id, or with the running file's id, sets the flag that
                    // downloadFile polls. An id of a merely queued file is ignored, and that file
                    // stays queued.
                    if (stringExtra == null || stringExtra.equals(currentFileId)) {
                        this.cancelRequested = true;
                    }
                    break;
                }
                case ACTION_DOWNLOAD: {
                    Downloadable fileToDownload = (Downloadable) intent.getParcelableExtra("file");
                    // The check and the add run under the service lock. A file is skipped when
                    // already queued or when its id equals currentFileId; because the idle value
                    // is an empty string, a new id normally passes.
                    synchronized (this) {
                        if (this.downloadQueue.contains(fileToDownload) || currentFileId == null || currentFileId.equals(fileToDownload.getDownloadId())) {
                            Log.d("DownloadService", "already contained in the queue");
                        } else {
                            LinkedList linkedList = this.downloadQueue;
                            linkedList.add(fileToDownload);
                            startNextDownload();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return 2;
    }

    /**
     * Set by a cancel intent and read by downloadFile after each chunk; cleared once a cancel is
     * handled.
     */
    public boolean cancelRequested = false;
    public final String channelId = "7797";

    /**
     * Sends a download intent with the file as a Parcelable extra; the service queues it unless it
     * is already queued or running.
     */
    public static void startDownload(androidx.appcompat.app.AppCompatActivity activity, Downloadable downloadableFile) {
        FirebaseCrashlytics.getInstance().log("3DownloadService startActionDownloadFile");
        Intent flags = new Intent(activity, (Class<?>) DownloadService.class).setAction(ACTION_DOWNLOAD);
        flags.putExtra("file", downloadableFile);
        activity.startForegroundService(flags);
    }

    /**
     * Sends a cancel intent for the given id; a null id cancels whichever file is running.
     */
    public static void startCancelDownload(Context context, String fileIdToDownload) {
        FirebaseCrashlytics.getInstance().log("3DownloadService startActionCancelDownloadFile");
        Intent flags = new Intent(context, (Class<?>) DownloadService.class).setAction(ACTION_CANCEL);
        flags.putExtra("fileId", fileIdToDownload);
        context.startForegroundService(flags);
    }
}
