/*
 * Runs split-track playback as a foreground service. It plays the separated stems of a
 * SplitTrackResult through the two players held by DualPlayer, and it mirrors play/pause state
 * into a media session and a media-style notification. START, PAUSE, RESUME and STOP intents
 * arrive through onStartCommand. START picks the primary player for four stems or the secondary
 * player for two, merges the stem files into one source, and plays once audio focus is granted.
 * Play/pause changes come back through onIsPlayingChanged, which rewrites the static isPlaying
 * flag, rebuilds the notification and publishes a new playback state. The media session is created
 * lazily in the first onStartCommand, so code that touches mediaSession assumes a start command
 * has already run.
 */
package com.zallatix.backtrackit.splittrack;

import app.audio.DispatchReceiver;
import app.audio.AudioFocusListener;
import app.audio.MediaSessionCallback;
import app.audio.DualPlayer;
import app.audio.FinishRequestEvent;

import app.billing.MusicUtils2;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;

import app.taltavel.MediaSourceFactory;

import java.util.ArrayList;

public class SplitTrackMusicService extends Service implements Player.Listener {
    /**
     * Action strings for the intents this service sends to itself. The PendingIntents built for
     * them all use request code 0, but they stay distinct because the action is part of intent
     * matching.
     */
    private static final String ACTION_START = "com.zallatix.backtrackit.splittrack.event.START";
    private static final String ACTION_STOP = "com.zallatix.backtrackit.splittrack.event.STOP";
    private static final String ACTION_RESUME = "com.zallatix.backtrackit.splittrack.event.RESUME";
    private static final String ACTION_PAUSE = "com.zallatix.backtrackit.splittrack.event.PAUSE";
    /**
     * The placeholder and the playback notification share this id, so each startForeground or
     * notify call replaces whichever one is showing.
     */
    private static final int NOTIF_ID = 1090;
    private static final String CHANNEL_ID = "8899";
    public MediaSessionManager mediaSessionManager;
    public MediaSessionCompat mediaSession;
    /**
     * Controller-side controls of mediaSession. PAUSE and RESUME intents go through these, so they
     * reach the same MediaSessionCallback as hardware media buttons.
     */
    public MediaControllerCompat.TransportControls transportControls;
    public AudioManager audioManager;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public boolean pendingStart = false;
    public long lastUpdateTime;
    /**
     * Track last passed in with ACTION_START. It is null until then, and updateNotification does
     * nothing while it is null.
     */
    public SplitTrackResult currentResult;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this, 0);
    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY in onCreate and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    public final DispatchReceiver noisyReceiver = new DispatchReceiver(0, this);
    /**
     * Static so other code can read the state without binding, since onBind returns null.
     * onStartCommand sets it, and ACTION_STOP and onDestroy clear it.
     */
    public static boolean serviceRunning = false;
    /**
     * Drives both the play/pause button built into the notification and the state published by
     * updatePlaybackState, so it must hold the new value before either of them is rebuilt.
     */
    public static boolean isPlaying = false;
    @Override
    public final void onCreate() {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + "onCreate");
        super.onCreate();
        try {
            Log.d("vvv", "startforeground 0");
            // Goes foreground at once with a placeholder notification. A failure is only reported,
            // and creation carries on without foreground status; building the placeholder also
            // fills notificationBuilder, which onStartCommand reuses.
            ServiceCompat.startForeground(this, NOTIF_ID, buildDummyNotification(this), 2);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService onCreate startForeground Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        DualPlayer dualPlayer = DualPlayer.getInstance(this);
        // Both players report to this service because the track's stem count decides which one
        // plays; onDestroy removes both listeners again.
        dualPlayer.primaryPlayer.addListener(this);
        dualPlayer.secondaryPlayer.addListener(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, noisyFilter);
    }

    @Override
    public final void onDestroy() {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + "onDestroy");
        // Clears the static flags, gives up audio focus and removes the foreground notification
        // before posting FinishRequestEvent to EventBus subscribers.
        serviceRunning = false;
        isPlaying = false;
        audioManager.abandonAudioFocus(audioFocusListener);
        stopForeground(true);
        EventBus.getDefault().post(new FinishRequestEvent());
        super.onDestroy();
        mediaSession.release();
        unregisterReceiver(noisyReceiver);
        DualPlayer dualPlayer = DualPlayer.getInstance(this);
        dualPlayer.primaryPlayer.removeListener(this);
        dualPlayer.secondaryPlayer.removeListener(this);
    }

    /**
     * Builds the placeholder notification used at creation. Tapping it opens MainActivity, and
     * dismissing it sends ACTION_STOP to this service. The builder is kept in notificationBuilder
     * for later reuse.
     */
    public final Notification buildDummyNotification(Context context) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + "buildDummyNotification");
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        // The channel is created on first use, because getNotificationChannel returns null until
        // it exists.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            createNotificationChannel();
        }

        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent exitIntent = new Intent(this, SplitTrackMusicService.class);
        exitIntent.setAction(ACTION_STOP);
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setSmallIcon(R.drawable.ic_notif);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setOnlyAlertOnce(true);
        // The notification is not ongoing, so once the service leaves the foreground the user can
        // swipe it away, which fires the ACTION_STOP delete intent.
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle("Backtrackit");
        notificationBuilder.setContentText("Music Controls");
        notificationBuilder.setDeleteIntent(cancelPendingIntent);
        notificationBuilder.setShowWhen(false);
        return notificationBuilder.build();
    }

    /**
     * Builds the media-style notification for a track. Tapping it reopens SplitTrackActivity with
     * the result, and its single action button reads Pause or Play from the static isPlaying value
     * at build time. It also pushes title metadata to mediaSession, so the session must already
     * exist.
     */
    public final Notification buildPlaybackNotification(SplitTrackResult playbackResult, SplitTrackMusicService mService) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " buildJBNotification");
        if (notificationManager == null) {
            notificationManager = (NotificationManager) mService.getSystemService(NOTIFICATION_SERVICE);
        }
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            createNotificationChannel();
        }

        notificationBuilder = new NotificationCompat.Builder(mService, CHANNEL_ID);

        Intent notificationIntent = new Intent(this, SplitTrackActivity.class);
        notificationIntent.putExtra("splitTrackResult", playbackResult);
        notificationIntent.putExtra("action", 1);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT is needed because extras are not part of PendingIntent matching.
        // Without it the activity would receive the extras of the first matching PendingIntent
        // rather than the current track's result.
        PendingIntent pendingIntent = PendingIntent.getActivity(mService, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent exitIntent = new Intent(this, SplitTrackMusicService.class);
        exitIntent.setAction(ACTION_STOP);
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);

        // publish title and artist to the media session; failures are ignored
        try {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.TITLE", playbackResult.title);
            builder.putString("android.media.metadata.ARTIST", "Backtrackit");
            mediaSession.setMetadata(builder.build());
        } catch (Exception e) {}

        notificationBuilder.setSmallIcon(R.drawable.ic_notif);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setColor(getColor(R.color.replay20));
        notificationBuilder.setDeleteIntent(cancelPendingIntent);
        notificationBuilder.setOngoing(false);
        MediaStyle style = new MediaStyle();
        style.setMediaSession(mediaSession.getSessionToken());
        // Index 0 is the play/pause button added below, which is the only action, so it is the one
        // shown in the compact view.
        style.setShowActionsInCompactView(0);
        notificationBuilder.setStyle(style);
        notificationBuilder.setContentTitle(playbackResult.title);
        notificationBuilder.setContentText("Backtrackit");

        Intent intent = new Intent(this, SplitTrackMusicService.class);
        // The button offers the opposite of the current state: while playing it sends
        // ACTION_PAUSE, otherwise ACTION_RESUME.
        if (isPlaying)
            intent.setAction(ACTION_PAUSE);
        else
            intent.setAction(ACTION_RESUME);

        PendingIntent p = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.addAction(new NotificationCompat.Action(isPlaying ? R.drawable.ic_pause_notif : R.drawable.ic_play_notif, isPlaying ? "Pause" : "Play", p));
        return notificationBuilder.build();
    }

    public final void createNotificationChannel() {
        // Low importance, so channel updates arrive without sound.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Split track Playback", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Split track playback controls");
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // The flag is written before the notification is rebuilt so the button matches the new
        // state. A true value keeps the service in the foreground, and a false one lets it drop
        // out while the notification stays visible.
        isPlaying = playing;
        updateNotification(currentResult, playing);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only reports the error and shows a toast; no playback state is changed here.
        FirebaseCrashlytics.getInstance().recordException(error);
        MusicUtils2.showToast(this, 0, "Sorry, failed to play this.");
    }

    public final void requestFocusAndPlay() {
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        // Playback starts only when focus is granted. On refusal the prepared source stays idle
        // and the user sees a toast.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " requestAudioFocus granted");
            DualPlayer dualPlayer = DualPlayer.getInstance(this);
            dualPlayer.activePlayer().play();

            updateNotification(currentResult, true);
            isPlaying = true;
        } else {
            FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " requestAudioFocus not granted");
            Log.d("SplitTrackMusicService", "audio focus not granted");
            MusicUtils2.showToast(this, 0, "Audio Focus not granted");
        }
    }

    /**
     * Static entry point that pauses whatever activePlayer() returns and clears isPlaying first.
     * It then rebuilds the notification with foreground=false, so the button shows Play and the
     * service leaves the foreground.
     */
    public static void handleActionPause(SplitTrackMusicService service) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " handleActionPause");
        DualPlayer dualPlayer = DualPlayer.getInstance(service);
        dualPlayer.activePlayer().pause();
        isPlaying = false;
        service.updateNotification(service.currentResult, false);
    }

    /**
     * Shows the playback notification for result. With foreground=true it re-enters the foreground
     * with that notification; otherwise it leaves the foreground and refreshes the notification
     * through NotificationManager. Either way the session playback state is republished
     * afterwards. A null result, as before any ACTION_START, returns without touching anything.
     */
    public final void updateNotification(final SplitTrackResult result, final boolean foreground) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " updateNotification foreground="+foreground);
        if (result == null)
            return;

        if (foreground) {
            Notification notification = buildPlaybackNotification(result, this);
            Log.d("vvv", "startforeground 3");
            ServiceCompat.startForeground(this, NOTIF_ID, notification, 2);
        } else {
            Log.d("vvv", "stopForeground");
            // Passing false keeps the current notification on screen, and the notify call below
            // then replaces it with the fresh, dismissible one.
            stopForeground(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIF_ID, buildPlaybackNotification(result, this));
        }

        updatePlaybackState();
    }

    /**
     * Publishes PLAYING or PAUSED from the static isPlaying, advertising only play and pause as
     * supported actions, so external controllers see the same state as the notification button.
     */
    public final void updatePlaybackState() {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " updatedPlaybackState");
        int state = isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList<>();
        PlaybackStateCompat stateBuilder = new PlaybackStateCompat.Builder().setState(state, -1, 0.0f, SystemClock.elapsedRealtime()).setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE).build();
        mediaSession.setPlaybackState(stateBuilder);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. Every path returns START_NOT_STICKY, so the system does not
        // recreate the service after killing it.
        if (intent == null)
            return START_NOT_STICKY;

        serviceRunning = true;
        // Re-enters the foreground on each command with the most recently built notification,
        // which is the placeholder from onCreate or the latest playback notification.
        if (notificationBuilder != null) {
            FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " updating notification");
            Log.d("vvv", "startforeground 2");
            ServiceCompat.startForeground(this, NOTIF_ID, notificationBuilder.build(), 2);
        }
        String action = intent.getAction();
        Log.d("SplitTrackMusicService", "onStartCommand action="+action);
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " onStartCommand action="+action);

        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService initMediaSession mManager");
        // The session is set up only once, keyed on mediaSessionManager being null. It handles
        // media buttons and transport controls through MediaSessionCallback and publishes an
        // initial playback state before it is activated.
        if (mediaSessionManager == null) {
            mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            mediaSession = new MediaSessionCompat(getApplicationContext(), "com.zallatix.backtrackit.SplitTrackMusicService");
            transportControls = mediaSession.getController().getTransportControls();
            ((MediaSession) mediaSession.getMediaSession()).setFlags(
                    MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                            MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

            // Attach Callback to receive MediaSession updates
            mediaSession.setCallback(new MediaSessionCallback(this, 0));
            updatePlaybackState();
            mediaSession.setActive(true);
        }
        switch (action) {
            case ACTION_START:
                SplitTrackResult playbackResult = intent.getParcelableExtra("splitTrackResult");
                FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " handleActionPlay mIsPlaying="+isPlaying);
                // The result is kept both here, for notifications, and in DualPlayer.splitResult
                // for the player side.
                currentResult = playbackResult;
                DualPlayer dualPlayer = DualPlayer.getInstance(this);
                dualPlayer.splitResult = playbackResult;
                // Stops the current player before useSecondary is reassigned for the new track.
                dualPlayer.activePlayer().stop();
                // Only "2stems" selects the secondary player; any other value, including "4stems",
                // uses the primary player. For example, a result from the two-path constructor of
                // SplitTrackResult has stems "2stems", so useSecondary becomes true.
                dualPlayer.useSecondary = "2stems".equals(playbackResult.stems);
                if (dualPlayer.useSecondary) {
                    // Every volume used by the chosen layout is reset to full, and each sink's
                    // gain field is set alongside it so the two agree. Sinks that are still null
                    // are skipped. For two stems this covers externalAudioSink, audioSinkA,
                    // audioSinkB and secondarySink; for four stems it covers baseAudioSink,
                    // audioSinkA, audioSinkB and audioSinkC.
                    if (dualPlayer.externalAudioSink != null) {
                        dualPlayer.externalAudioSink.setVolume(1.0f);
                        dualPlayer.gain5 = 1.f;
                    }
                } else {
                    if (dualPlayer.baseAudioSink != null) {
                        dualPlayer.baseAudioSink.setVolume(1.0f);
                        dualPlayer.gain1 = 1.f;
                    }
                }
                if (dualPlayer.audioSinkA != null) {
                    dualPlayer.audioSinkA.setVolume(1.0f);
                    dualPlayer.gain2 = 1.f;
                }
                if (dualPlayer.audioSinkB != null) {
                    dualPlayer.audioSinkB.setVolume(1.0f);
                    dualPlayer.gain3 = 1.f;
                }
                if (dualPlayer.useSecondary) {
                    if (dualPlayer.secondarySink != null) {
                        dualPlayer.secondarySink.setVolume(1.0f);
                        dualPlayer.gain6 = 1.f;
                    }
                }else {
                    if (dualPlayer.audioSinkC != null) {
                        dualPlayer.audioSinkC.setVolume(1.0f);
                        dualPlayer.gain4 = 1.f;
                    }
                }
                if (!dualPlayer.useSecondary) {
                    // Four stems: vocals, drums, bass and other are merged into one
                    // MergingMediaSource, so the primary player plays all four files together in
                    // sync.
                    ProgressiveMediaSource vocalsSource = MediaSourceFactory.createMediaSource2(this, Uri.parse(playbackResult.vocals));
                    ProgressiveMediaSource drumsSource = MediaSourceFactory.createMediaSource2(this, Uri.parse(playbackResult.drums));
                    ProgressiveMediaSource bassSource = MediaSourceFactory.createMediaSource2(this, Uri.parse(playbackResult.bass));
                    ProgressiveMediaSource otherSource = MediaSourceFactory.createMediaSource2(this, Uri.parse(playbackResult.other));
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(vocalsSource, drumsSource, bassSource, otherSource);
                    dualPlayer.primaryPlayer.setMediaSource(mergingMediaSource);
                    dualPlayer.primaryPlayer.prepare();
                } else {
                    // Two stems: vocals and accompaniment are merged the same way on the secondary
                    // player, using DualPlayer's own source factory.
                    MediaItem vocalItem = MediaItem.fromUri(Uri.parse(playbackResult.vocals));
                    MediaSource vocalsSource = dualPlayer.mediaSourceFactory.createMediaSource(vocalItem);

                    MediaItem accompanimentItem = MediaItem.fromUri(Uri.parse(playbackResult.accompaniment));
                    MediaSource accompanimentSource = dualPlayer.mediaSourceFactory.createMediaSource(accompanimentItem);
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(vocalsSource, accompanimentSource);
                    dualPlayer.secondaryPlayer.setMediaSource(mergingMediaSource);
                    dualPlayer.secondaryPlayer.prepare();
                }
                // Focus is requested, and playback started, only after the new source has been set
                // and prepared.
                requestFocusAndPlay();
                break;
            case ACTION_PAUSE:
                // PAUSE and RESUME go through the session controls rather than straight to the
                // player, so notification buttons and media buttons share one handler.
                transportControls.pause();
                break;
            case ACTION_RESUME:
                transportControls.play();
                break;
            case ACTION_STOP:
                // Stopping clears the flags and calls stopSelf. The remaining cleanup, such as
                // abandoning focus, releasing the session and posting FinishRequestEvent, happens
                // in onDestroy.
                serviceRunning = false;
                DualPlayer.getInstance(this).activePlayer().stop();
                isPlaying = false;
                stopSelf();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " onBind");
        // Binding is not supported, so clients drive the service only through start intents.
        return null;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " onUnbind");
        // Releases the session, if one was created, and removes the notification.
        if (mediaSession != null) mediaSession.release();
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " removeNotification");
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIF_ID);
        return super.onUnbind(intent);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService" + " onTaskRemoved");
        // Swiping the app away from recents stops playback and ends the service.
        DualPlayer.getInstance(this).activePlayer().stop();
        isPlaying = false;
        stopSelf();
    }
}
