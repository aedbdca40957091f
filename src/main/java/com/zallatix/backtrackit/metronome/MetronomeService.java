/*
 * Runs a metronome as a started service that is driven only by intent actions. Each start command
 * reads the click tone preference, then toggles, retunes, restarts or closes the playing
 * MetronomeTask. Tempo and meter are kept in static fields, so they outlast any single task and
 * other classes can read them, and running is a static flag that tells whether a task is playing.
 * To start, the service builds a task, sets running, runs the task on the thread pool and calls
 * showNotification, which puts the service in the foreground. To stop, it calls stopTask and then
 * stopSelf, and onDestroy then posts a MetronomeStopEvent.
 */
package com.zallatix.backtrackit.metronome;

import app.billing.MusicUtils2;

import app.ui.StatusBarUtils;

import app.prefs.PreferencesHolder;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import app.support2.TaggedHolder;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;

import audio.MetronomeStopEvent;
import audio.MetronomeTask;
import audio.MetronomeWorker;

public class MetronomeService extends Service {

    /**
     * Static tempo and meter: every start command writes them, and the notification title is built
     * from them, so the latest values survive a task restart.
     */
    public static short bpm = 120;
    public static short beatValue = 4;
    public static short numBeats = 4;
    /**
     * Set to true only when a task is started, and cleared by stopTask and onDestroy; restart and
     * TOGGLE branch on it.
     */
    public static boolean running;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public MetronomeTask metronomeTask;
    public final String channelId = "4494";
    /**
     * Tone pair picked in onStartCommand from the metronomeindex preference before any action is
     * handled.
     */
    public double lowFrequency, highFrequency;

    public MetronomeService() {
        super();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Clearing running before the event is posted means a subscriber that reads the flag sees the
     * metronome as stopped; any failure from stopForeground is swallowed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        EventBus.getDefault().post(new MetronomeStopEvent());
        try {
            this.stopForeground(true);
        }
        catch(Exception e) {
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // With a null intent, nothing is changed and only the superclass result is returned.
        if(intent != null) {
            final String action = intent.getAction();

            // Preference 0 gives 900/940, 1 gives 1100/1140, and any other value gives 1300/1340;
            // a missing preference counts as 1, so the default pair is 1100/1140.
            int index = ((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getInt("metronomeindex", 1);
            int[] freqs = index == 0 ? new int[]{900, 940} : index == 1 ? new int[]{1100, 1140} : new int[]{1300, 1340};
            this.lowFrequency = freqs[0];
            this.highFrequency = freqs[1];

            // CLOSE stops the task and the service whatever state they are in.
            switch(action) {
                case "com.zallatix.backtrackit.metronome.CLOSE":
                    this.stopTask();
                    this.stopSelf();
                    break;
                // TOGGLE always stores the extras first, so a later start uses the new values;
                // missing extras fall back to 120 bpm in 4/4.
                case "com.zallatix.backtrackit.metronome.TOGGLE":
                    bpm = intent.getShortExtra("bpm", (short)120);
                    beatValue = intent.getShortExtra("beatvalue", (short)4);
                    numBeats = intent.getShortExtra("numbeats", (short)4);
                    if(MetronomeService.running) {
                        this.stopTask();
                        this.stopSelf();
                    }
                    else {
                        this.metronomeTask = new MetronomeTask(this);
                        MetronomeService.running = true;
                        this.metronomeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
                        this.showNotification();
                    }
                    break;
                // Each SET branch refreshes the notification even when the value is unchanged, and
                // it restarts playback only when the value changed and a task exists.
                case "com.zallatix.backtrackit.metronome.SETBPM": {
                    final short newbpm = intent.getShortExtra("bpm", (short)120);
                    if(this.bpm == newbpm)
                        this.showNotification();
                    else {
                        this.bpm = newbpm;
                        this.showNotification();
                        if(this.metronomeTask != null)
                            this.restart();
                    }
                    break;
                }
                case "com.zallatix.backtrackit.metronome.SETBEATVALUE": {
                    final short newbeatvalue = intent.getShortExtra("beatvalue", (short)4);
                    if(this.beatValue == newbeatvalue)
                        this.showNotification();
                    else {
                        this.beatValue = newbeatvalue;
                        this.showNotification();
                        if(this.metronomeTask != null)
                            this.restart();
                    }
                    break;
                }
                case "com.zallatix.backtrackit.metronome.SETNUMBEATS": {
                    final short newnumbeats = intent.getShortExtra("numbeats", (short)4);
                    if(this.numBeats == newnumbeats)
                        this.showNotification();
                    else {
                        this.numBeats = newnumbeats;
                        this.showNotification();
                        if(this.metronomeTask != null)
                            this.restart();
                    }
                    break;
                }
                case "com.zallatix.backtrackit.metronome.RESTART":
                    this.restart();
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Does nothing unless a task exists and running is set, so a SET action sent while the
     * metronome is stopped changes only the stored values and the notification.
     */
    public final void restart() {
        if(this.metronomeTask != null && MetronomeService.running) {
            // stopTask clears running, so running is set again here before the new task starts.
            this.stopTask();
            this.metronomeTask = new MetronomeTask(this);
            MetronomeService.running = true;
            this.metronomeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            this.showNotification();
        }
    }

    /**
     * Tears the task down in a fixed order: first the worker's running flag is cleared, then the
     * AudioTrack held in the worker's holder is stopped and released, then every reference is
     * dropped.
     */
    public final void stopTask() {
        if(this.metronomeTask != null) {
            ((MetronomeWorker)this.metronomeTask.worker).running = false;
            TaggedHolder track = ((MetronomeWorker)this.metronomeTask.worker).holder;
            ((AudioTrack)track.obj).stop();
            ((AudioTrack)track.obj).release();
            this.metronomeTask.worker = null;
            this.metronomeTask = null;
            MetronomeService.running = false;
        }
    }

    /**
     * Builds the notification and calls startForeground on every call, so repeated calls replace
     * the shown notification with the current bpm and meter.
     */
    public final void showNotification() {
        try {
            // The channel is created only the first time, when the manager does not yet know its
            // id.
            if(notificationManager.getNotificationChannel(this.channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(this.channelId, "Metronome", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("Show metronome configuration");
                notificationChannel.setShowBadge(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // These flags bring an existing MainActivity to the top instead of stacking a new
            // copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int[] minorScale = MusicUtils2.naturalMinorScale;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            // Title reads as tempo then meter, for example bpm 90, numBeats 3 and beatValue 4 give
            // "90 - 3/4".
            String openTitle = String.valueOf(bpm) + " - " + String.valueOf(numBeats) + "/" + String.valueOf(beatValue);

            this.notificationBuilder = new NotificationCompat.Builder(this, this.channelId)
                    .setContentTitle("Metronome")
                    .setContentText(openTitle)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setColor(StatusBarUtils.sizeLarge)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW);
            // The Cancel action sends CLOSE back to this service, which goes through the same
            // stopTask and stopSelf path as the CLOSE case above.
            Intent closeIntent = new Intent(this, MetronomeService.class);
            closeIntent.setAction("com.zallatix.backtrackit.metronome.CLOSE");
            PendingIntent closePendingIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);
            this.notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_close_notif, "Cancel", closePendingIntent));
            Notification notification = this.notificationBuilder.build();
            ServiceCompat.startForeground(this, 7070, notification, 1073741824);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
