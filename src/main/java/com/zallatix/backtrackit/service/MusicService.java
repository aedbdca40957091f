/*
 * Runs playback of the song queue as a started foreground service. Callers send action intents
 * through the static start helpers, onStartCommand dispatches each action, and most playback goes
 * through the BacktrackPlayer singleton and its player. Loop, tempo, pitch, index and playing
 * state live in static fields shared with the rest of the app, and the queue is the SongFile list
 * in TaskDispatcher's payload, indexed by currentIndex. Each state change posts PlayerEvents on
 * EventBus, rebuilds the media notification and pushes a playback state into the
 * MediaSessionCompat. The session is created lazily on the first onStartCommand, so the
 * notification and playback-state methods rely on that call having run first.
 */
package com.zallatix.backtrackit.service;

import app.audio.AudioFocusListener;
import app.audio.DispatchReceiver;
import app.audio.MediaSessionCallback;

import app.billing.MusicUtils2;

import artwork.AlbumArtTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import androidx.media.app.NotificationCompat.MediaStyle;

import app.player.PlayTrackTask;
import app.player.PlayerEvent;
import app.player.PlaylistChangedEvent;
import app.player.ServiceSeekTask;
import app.player.TaskDispatcher;

import app.player.audio.BacktrackPlayer;
import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;

import app.ralrerix.KeyMode;
import app.ralrerix.PitchSettings;

import app.ui2.BacktrackitBaseActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ServiceCompat;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends Service implements Player.Listener {

    /**
     * Loop bounds are kept in two units at once, steps and beats, where one beat value equals four
     * step values (defaults 0..16 steps and 0..4 beats). loopByBeat picks which unit incoming loop
     * indices use, and handleLoop keeps both pairs in sync.
     */
    public static int loopStartStep = 0;
    public static int loopEndStep = 16;
    public static boolean loopByBeat = false;
    /**
     * Index into the TaskDispatcher song list. The static start helpers write it before the intent
     * is handled, and onDestroy sets it to -1 so the UI update guards return early.
     */
    public static int currentIndex;
    public static boolean isPlaying;
    /**
     * Defaults restored by resetPlaybackState on track changes; speedParams.speed is also reported
     * as the playback speed in the media session state.
     */
    public static TempoSettings speedParams = new TempoSettings(1.0f, 10, TempoMode.MULTIPLIER);
    public static PitchSettings pitchParams = new PitchSettings(1.0f, 5, KeyMode.MULTIPLIER);
    public static boolean pauseAtQueueEnd = false;
    public static boolean serviceStarted = false;
    public final String channelId = "8898";
    public final IntentFilter becomingNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public final DispatchReceiver noisyReceiver = new DispatchReceiver(11, this);
    // The NotificationManager is a system service that manages the running notifications.
    public NotificationManager notificationManager;
    public Bitmap albumArt;
    public AlbumArtTask artLoadTask;
    public MediaControllerCompat.TransportControls mediaControls;
    public MediaSessionManager mediaSessionManager;
    public MediaSessionCompat mediaSession;
    public AudioManager audioManager;
    public boolean hasAudioFocus = false;
    public final AudioFocusListener focusListener = new AudioFocusListener(this, 1);
    /**
     * Kept after each build so that onStartCommand can re-enter the foreground with the last
     * notification that was built.
     */
    public androidx.core.app.NotificationCompat.Builder notificationBuilder;
    public long lastSeekTime = 0L;
    public static int loopStartBeat;
    public static int loopEndBeat = 4;
    public static boolean loopEnabled;
    public long playbackPosition;
    /**
     * Handler for delayed PlayTrackTask posts. handleNext, handlePause, onDestroy and the PLAY and
     * PLAYLOOP actions clear its pending messages first, so a burst of requests leaves only the
     * latest one.
     */
    public final Handler handler = new Handler();

    public static void resetPlaybackState() {
        // Reverts tempo, pitch and both loop unit pairs to their defaults and marks
        // BacktrackPlayer uninitialized. startPlaySong and handleNext call it before a new track
        // so the previous track's settings are not carried over.
        FirebaseCrashlytics.getInstance().log("3MusicService:  resetVariables");
        speedParams = new TempoSettings(1.0f, 10, TempoMode.MULTIPLIER);
        pitchParams = new PitchSettings(1.0f, 5, KeyMode.MULTIPLIER);
        BacktrackPlayer.isInitialized = false;

        loopEnabled = false;
        loopStartBeat = 0;
        loopEndBeat = 4;

        loopStartStep = 0;
        loopEndStep = 16;
        loopByBeat = false;
    }

    // Static helper to start LOOP action
    public static void startLoop(Context context, int startLoopIndex, int endLoopIndex) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  startActionLoop");
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.LOOP");
        i.putExtra("start", startLoopIndex);
        i.putExtra("end", endLoopIndex);
        // startForegroundService obliges the service to call startForeground soon after; onCreate
        // does so with the placeholder notification and onStartCommand with the last built one.
        context.startForegroundService(i);
    }

    // Static helper to start PAUSE action
    public static void startPause(SongInfoActivity context) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  startActionPause");
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.PAUSE");
        context.startForegroundService(i);
    }

    // Static helper to start PLAYPAUSE action
    public static void startTogglePlayPause(androidx.appcompat.app.AppCompatActivity context) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  startActionTogglePlayPause");
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.PLAYPAUSE");
        context.startForegroundService(i);
    }

    // Static helper to start PLAYLOOP action
    public static void startPlayLoop(BacktrackitBaseActivity context, int startLoopIndex, int endLoopIndex, boolean playloopbeat, int currentSongIndex) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  startActionPlayLoop");
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.PLAYLOOP");
        i.putExtra("start", startLoopIndex);
        i.putExtra("end", endLoopIndex);
        i.putExtra("isloopbeat", playloopbeat);
        // currentIndex is written here, in the caller, before the intent is delivered, so the
        // PLAYLOOP case reads the new index from the static field rather than from an extra.
        currentIndex = currentSongIndex;

        context.startForegroundService(i);
    }

    // Static helper to start PLAY action
    public static void startPlaySong(Context context, final int index) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  startActionPlaySong");
        resetPlaybackState();
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.PLAY");
        i.putExtra("index", index);
        // The PLAY case in onStartCommand reads currentIndex, set here, rather than the index
        // extra.
        currentIndex = index;

        context.startForegroundService(i);
    }

    // Placeholder notification, so that startForeground(...) can be called right after
    // startForegroundService() before the real notification is built.
    public final Notification buildDummyNotification(final Context context) {
        FirebaseCrashlytics.getInstance().log("3MusicService: buildDummyNotification");
        // The manager is obtained lazily and the channel created if absent, because
        // createNotificationChannel dereferences notificationManager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }

        // Create the NotificationChannel if it is missing
        if (notificationManager.getNotificationChannel(channelId) == null) {
            createNotificationChannel();
        }

        // Create notification default intent
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Stored in notificationBuilder so that the next onStartCommand can rebuild this same
        // notification for its startForeground call.
        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId);
        androidx.core.app.NotificationCompat.Builder
                b = notificationBuilder;
        b.setSmallIcon(R.drawable.ic_notif);
        b.setVisibility(1);
        b.setOnlyAlertOnce(true);
        b.setOngoing(false);
        b.setContentIntent(pendingIntent);
        b.setContentTitle("Riffbox");
        b.setContentText("Music Controls");

        // Sends the STOP action when the user swipes the notification away
        Intent i = new Intent(this, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.STOP");
        PendingIntent disconnectPendingIntent = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        b.setDeleteIntent(disconnectPendingIntent);
        b.setShowWhen(false);

        return b.build();
    }

    /**
     * Builds the media-style notification from the current isPlaying value and albumArt, and
     * pushes title, artist, duration and art into the session metadata; mediaSession must already
     * exist, which the first onStartCommand ensures.
     */
    public final Notification buildNotification(final SongFile song, final Context context, boolean getBitmap) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  buildJBNotification getBitmap=" + getBitmap);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }

        // Create the NotificationChannel if it is missing
        if (notificationManager.getNotificationChannel(channelId) == null) {
            createNotificationChannel();
        }

        // Create notification default intent
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId);
        androidx.core.app.NotificationCompat.Builder
                b = notificationBuilder;
        b.setSmallIcon(R.drawable.ic_notif);
        b.setVisibility(1);
        b.setContentIntent(pendingIntent);
        b.setShowWhen(false);
        b.setColor(getColor(R.color.colorSecondary));
        b.setOngoing(false);

        // Set metadata for the notification/Lockscreen
        try {
            // Any failure while reading the duration or setting the metadata is swallowed so that
            // the notification is still built below.
            long duration = BacktrackPlayer.getInstance(this).getDuration();
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle());
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArtistName());
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt);

            mediaSession.setMetadata(metadataBuilder.build());
        } catch (Exception ex) {
        }

        // Style the notification
        MediaStyle style = new MediaStyle();
        style.setMediaSession(mediaSession.getSessionToken());
        // These indices refer to the actions in the order they are added below: Previous,
        // Play/Pause, Next.
        style.setShowActionsInCompactView(0, 1, 2);
        b.setStyle(style);


        // Title, artist and album
        b.setContentTitle(song.getTitle());
        b.setContentText(song.getArtistName());
        b.setSubText(song.getAlbumName());

        // Album Art
        try {
            if (albumArt != null) {
                notificationBuilder.setLargeIcon(albumArt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Previous-PlayPause-Next media buttons on the notification
        Intent i = new Intent(this, MusicService.class);
        // While playing, the button sends PAUSE; while paused it sends TOGGLEPLAY, which
        // onStartCommand turns into mediaControls.play() through the session callback.
        i.setAction(isPlaying ? "com.zallatix.backtrackit.event.PAUSE" : "com.zallatix.backtrackit.event.TOGGLEPLAY");
        // All three PendingIntents share request code 0 but stay distinct because their Intent
        // actions differ.
        PendingIntent FIRST = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        i = new Intent(this, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.NEXT");
        PendingIntent SECOND = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        i = new Intent(this, MusicService.class);
        i.setAction("com.zallatix.backtrackit.event.PREV");
        PendingIntent THIRD = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        androidx.core.app.NotificationCompat.Action prevAdsAction = new androidx.core.app.NotificationCompat.Action(R.drawable.ic_prev_notif, "Previous", THIRD);
        notificationBuilder.addAction(prevAdsAction);

        androidx.core.app.NotificationCompat.Action actionPlay =
                new androidx.core.app.NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_notif : R.drawable.ic_play_notif,
                        isPlaying ? "Pause" : "Play",
                        FIRST);
        notificationBuilder.addAction(actionPlay);

        androidx.core.app.NotificationCompat.Action actionStop =
                new androidx.core.app.NotificationCompat.Action(
                        R.drawable.ic_next_notif,
                        "Next",
                        SECOND);
        notificationBuilder.addAction(actionStop);

        Notification notification = notificationBuilder.build();

        // Only callers that pass getBitmap true start a new art load; any earlier AlbumArtTask is
        // cancelled first so a stale load is stopped before the new one begins.
        if (getBitmap) {
            if (artLoadTask != null) artLoadTask.cancel(true);
            // pass in the current instance of the service to the new ASYNC task
            artLoadTask = new AlbumArtTask(this, song);
            artLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return notification;
    }

    public final void createNotificationChannel() {
        String name = "Media Playback";
        String description = "Media playback controls";
        // Low importance gives a channel without sound, suited to ongoing playback controls; the
        // badge is hidden and the content is shown on the lock screen.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(description);
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Register the channel with the system. You can't change the importance
        // or other notification behaviours after this.
        notificationManager.createNotificationChannel(mChannel);
    }

    public final void exitLoop(boolean startActionPlay) {
        // Resets both loop unit pairs to their defaults and clears seekOffset and repeat mode.
        // With startActionPlay it swaps the clipped source back to the full source and plays it;
        // handleLoop's guard passes false so only the state is reset. PlayerEvent 92 is posted in
        // both cases.
        FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionExitLoop");

        loopStartBeat = 0;
        loopEndBeat = 4;

        loopStartStep = 0;
        loopEndStep = 16;
        loopByBeat = false;

        loopEnabled = false;
        BacktrackPlayer b = BacktrackPlayer.getInstance(this);
        b.seekOffset = 0;
        b.player.setRepeatMode(Player.REPEAT_MODE_OFF);

        // Restore the full, unclipped source and play it
        if (startActionPlay) {
            ProgressiveMediaSource source = b.mediaSource;
            if (source != null) {
                b.player.setMediaSource(source);
                b.player.prepare();
                b.player.play();
            }
        }

        EventBus.getDefault().post(new PlayerEvent(92));
    }


    /**
     * Handle action Loop with the provided loop points.
     */
    public final void handleLoop(int loopStartIndex, int loopEndIndex) {
        // Turns loop indices into a clipped source played on repeat. Example with loopByBeat
        // false, bpm 120 and a beatgrid start of 300 ms: indices 2 and 6 give beatTime 0.5 s,
        // seconds 2*0.5*4 = 4 and 6*0.5*4 = 12, so the clip runs from 4300 to 12300 ms.
        FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionLoop");

        // When currentIndex falls outside the queue, exitLoop(false) resets the loop state without
        // touching the source or starting playback.
        if (currentIndex < 0 || ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).isEmpty() || currentIndex >= ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).size()) {
            FirebaseCrashlytics.getInstance().log("3MusicService: handleActionLoop avoiding crash");
            exitLoop(false);
            return;
        }
        loopEnabled = true;

        boolean setPlayhead = false;
        if (loopByBeat) {
            // setPlayhead compares against the previous loopEndStep, so it must run before the
            // assignment below; it is true only when the end moved to a value other than the
            // default 16.
            if (loopEndIndex != loopEndStep && loopEndIndex != 16) setPlayhead = true;

            loopStartStep = loopStartIndex;
            loopEndStep = loopEndIndex;

            // Example: steps 6 and 13 give beats floor(1.5) = 1 and floor(3.25) = 3, so the beat
            // pair can be coarser than the steps it came from.
            loopStartBeat = (int) Math.floor(loopStartIndex / 4d);
            loopEndBeat = (int) Math.floor(loopEndIndex / 4d);
        } else {
            // Same check in beat units, against the previous loopEndBeat and the default 4.
            if (loopEndIndex != loopEndBeat && loopEndIndex != 4) setPlayhead = true;

            loopStartBeat = loopStartIndex;
            loopEndBeat = loopEndIndex;

            loopStartStep = loopStartIndex * 4;
            loopEndStep = loopEndIndex * 4;
        }

        // Time getters may return negative numbers
        SongFile song = ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).get(currentIndex);
        int bpm = song.bpm;
        // Seconds per beat, falling back to 0.5 s (the value for 120 bpm) when bpm is 50 or lower,
        // including 0.
        double beatTime = bpm > 50 ? 60d / bpm : 0.5d;
        double loopStartSeconds = beatTime * loopStartIndex;
        double loopEndSeconds = beatTime * loopEndIndex;

        if (!loopByBeat) {
            // Multiply by 4 to get the number of steps
            loopStartSeconds *= 4;
            loopEndSeconds *= 4;
        }

        // This is how we deal with negative times, with this ternary operator
        double offsetMilliseconds = (double) (song.getBeatgridStartMs() < 0 ? 0 : song.getBeatgridStartMs());
        // The long cast truncates fractions of a millisecond, e.g. one step at bpm 140 is 0.4286
        // s, giving 428 ms before the offset is added.
        long loopEndMilliseconds = (long) (loopEndSeconds * 1000 + offsetMilliseconds);
        long loopStartMilliseconds = (long) (loopStartSeconds * 1000 + offsetMilliseconds);
        // Do not let the loop start be negative
        loopStartMilliseconds = Math.max(loopStartMilliseconds, 0);

        // Configure the MediaSource's part which will be looped
        BacktrackPlayer b = BacktrackPlayer.getInstance(this);
        // Retrieve the source object the player is playing, we want to create a loop from this
        ProgressiveMediaSource source = b.mediaSource;

        // Without a loaded source nothing is clipped, yet loopEnabled and the bounds above remain
        // updated.
        if (source != null) {
            // seekOffset records where the clip starts in the full track; exitLoop puts it back to
            // 0.
            b.seekOffset = loopStartMilliseconds;
            // ClippingMediaSource takes the loop points in microseconds
            ClippingMediaSource mediaSource = new ClippingMediaSource(source, loopStartMilliseconds * 1000, loopEndMilliseconds * 1000);

            b.player.setMediaSource(mediaSource);
            b.player.prepare();
            // REPEAT_MODE_ONE replays the single clipped item, which is what makes the section
            // loop; requestFocusAndPlay then starts it only if audio focus is granted.
            b.player.setRepeatMode(Player.REPEAT_MODE_ONE);
            requestFocusAndPlay();
            // Do not seek unless the loop end was changed
            if (setPlayhead) {
                // Seek to two seconds before the loop end, or to the loop start if the loop is shorter
                long deduction = Math.max(0, loopEndMilliseconds - loopStartMilliseconds - 2000);
                // The seek position is relative to the clip, which starts at 0: a 4300..12300 ms
                // loop has length 8000, so it seeks to 6000, which is 10300 ms in the track.
                b.player.seekTo(deduction);
            }
        }
    }

    /**
     * Handle action Next
     */
    public final void handleNext(boolean startActionPlay) {
        // Example: with 5 songs and currentIndex 4, 4 + 1 >= 5 takes the end-of-queue branch,
        // which seeks to 0 and pauses only when startActionPlay is true; onPlaybackStateChanged
        // passes pauseAtQueueEnd as that flag.
        FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionNext");

        // If we are at the very end of the queue, then seek back to beginning
        if (currentIndex + 1 >= ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).size()) {
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "End of the queue");
            // Since we don't end up doing anything else, we need to reset the seekbar back to 0
            BacktrackPlayer.getInstance(this).seek(0);
            // Pause if requested
            if (startActionPlay) handlePause();
            return;
        }
        currentIndex++;

        // resetPlaybackState() should be called on every track change because it reverts speed & looping logic
        resetPlaybackState();

        // The new index is captured before posting so the PlayTrackTask plays it even if
        // currentIndex changes during the 350 ms delay; clearing the handler first drops a track
        // change still waiting, so fast repeated skips start only the last one.
        int oldIndex = currentIndex;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new PlayTrackTask(this, oldIndex, startActionPlay), 350);
    }

    /**
     * Handle action Pause
     */
    public final void handlePause() {
        // Clearing the handler keeps a waiting PlayTrackTask from starting playback after the
        // pause; updatePlayerUi(true, false) then posts the UI event and takes the notification
        // out of the foreground.
        FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionPause");
        handler.removeCallbacksAndMessages(null);
        Player player = BacktrackPlayer.getInstance(this).player;
        if (player != null) player.pause();
        isPlaying = false;
        updatePlayerUi(true, false);
    }

    /**
     * Handle actions Play & TogglePlayPause
     */
    public final void requestFocusAndPlay() {
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(focusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        // Only a granted request starts the player and sets isPlaying; on refusal the player is
        // left as it is and isPlaying keeps its old value.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            FirebaseCrashlytics.getInstance().log("3MusicService:  requestAudioFocus granted");
            Player player = BacktrackPlayer.getInstance(this).player;
            if (player != null) player.play();
            isPlaying = true;
        } else {
            FirebaseCrashlytics.getInstance().log("3MusicService:  requestAudioFocus not granted");
            Log.d("MusicService: ", "audio focus not granted");
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Audio Focus not granted");
        }
    }

    @Subscribe
    public void handlePlaylistEvent(PlaylistChangedEvent event) {
        // The event needs no handling here
    }

    /**
     * Updates the activity and the notification to match the {@link MusicService} state.
     */
    public final void refreshUI() {
        // Same as updateUi(true): the UI event carries startActionPlay true and the notification
        // is rebuilt in the foreground.
        FirebaseCrashlytics.getInstance().log("3MusicService:  updateUI()");
        updateUi(true);
    }

    /* No binding needed */
    @Override
    public final IBinder onBind(final Intent intent) {
        // Returning null means clients cannot bind, so the service is controlled through start
        // intents and its media session.
        FirebaseCrashlytics.getInstance().log("3MusicService:  onBind");
        return null;
    }

    @Override
    public final void onCreate() {
        // initPlayer runs, then runs again only if player is still null, so b.player exists before
        // this service is added as its listener for onPlaybackStateChanged.
        FirebaseCrashlytics.getInstance().log("3MusicService: onCreate");

        BacktrackPlayer.getInstance(this).initPlayer();
        BacktrackPlayer b = BacktrackPlayer.getInstance(this);
        if (b.player == null) b.initPlayer();
        b.player.addListener(this);

        super.onCreate();
        try {
            Log.d("vvv", "startforeground 0");
            // A placeholder notification is used because no song data or media session exists yet
            // at this point; a failure is recorded in Crashlytics instead of ending creation.
            ServiceCompat.startForeground(this, 1080, buildDummyNotification(this), 2);
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().log("3MusicService:  onCreate startForeground Exception");
            FirebaseCrashlytics.getInstance().recordException(e1);
        }

        // Registration lets onMessageEvent receive PlayerEvents, including those this service
        // posts itself.
        EventBus.getDefault().register(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Listen for audio becoming noisy, e.g. when headphones are unplugged
        registerReceiver(noisyReceiver, becomingNoisyFilter);
    }

    @Override
    public final void onDestroy() {
        FirebaseCrashlytics.getInstance().log("3MusicService: onDestroy");
        // Shared static flags are cleared so other code sees playback as stopped. PlayerEvent 89
        // is posted after unregistering, so only other subscribers receive it.
        serviceStarted = false;
        isPlaying = false;
        // Release focus and receivers
        audioManager.abandonAudioFocus(focusListener);

        // Leave the foreground state and remove the notification
        stopForeground(true);
        EventBus.getDefault().unregister(this);

        EventBus.getDefault().post(new PlayerEvent(89));

        // Pending track tasks and the art load are cancelled so they do not run against the
        // destroyed service.
        handler.removeCallbacksAndMessages(null);
        try {
            if (artLoadTask != null) artLoadTask.cancel(true);
        } catch (Exception e) {
        }
        super.onDestroy();
        Player player = BacktrackPlayer.getInstance(this).player;
        if (player != null) player.removeListener(this);
        // -1 makes the index guards in updatePlayerUi and updateNotificationUi return early and
        // sends handleLoop through exitLoop.
        currentIndex = -1;
        mediaSession.release();
        unregisterReceiver(noisyReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN; any exception from the list lookups
        // is caught and only logged.
        FirebaseCrashlytics.getInstance().log("3MusicService:  onMessageEvent=" + event);
        try {
            switch (event.type) {
                case 90:
                    if ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload == null) break;
                    int listSize = ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).size();
                    // An index past the end returns quietly; a null list has already broken out
                    // above before size() is called.
                    if (event.index >= listSize) return;
                    // A null entry ends up in the log below
                    if (((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).get(event.index).equals(null)) {
                        throw new NullPointerException();
                    }
                    break;

                case 93:
                    // Posts the UI event without the startActionPlay flag and rebuilds the
                    // foreground notification.
                    updatePlayerUi(false, true);
                    break;
            }
        } catch (Exception e) {
            Log.d("MusicService: ", "exception updating current song, e=" + e);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // At the end of a track the queue advances; on the last track the player seeks to 0 and
        // pauses only if pauseAtQueueEnd is true. STATE_READY refreshes the UI and notification
        // once a prepared source is ready.
        if (playbackState == Player.STATE_ENDED) {
            handleNext(pauseAtQueueEnd);
            updateUi(false);
        } else if (playbackState == Player.STATE_READY) {
            updatePlayerUi(false, true);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts a killed sticky service, is
        // ignored; every path returns START_NOT_STICKY.
        if (intent == null) return Service.START_NOT_STICKY;
        serviceStarted = true;

        // Try to update the current notification if it's not dismissed somehow
        if (notificationBuilder != null) {
            FirebaseCrashlytics.getInstance().log("3MusicService:  updating notification");
            Log.d("vvv", "startforeground 2");
            // Each startForegroundService call needs a matching startForeground, so every command
            // re-posts the last built notification under id 1080, the placeholder until a song
            // notification has been built.
            ServiceCompat.startForeground(this, 1080, notificationBuilder.build(), 2);
        }

        final String action = intent.getAction();
        Log.d("MusicService: ", "onStartCommand action=" + action);

        FirebaseCrashlytics.getInstance().log("3MusicService:  onStartCommande action=" + action);
        // Initialize the media session if it isn't yet
        FirebaseCrashlytics.getInstance().log("3MusicService:  initMediaSession mManager");
        // The session is created once. buildNotification and updatePlaybackState use mediaSession,
        // so they depend on this block having run. Its TransportControls route PREV, NEXT, PAUSE
        // and TOGGLEPLAY through MediaSessionCallback.
        if (mediaSessionManager == null) {
            mediaSessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
            mediaSession = new MediaSessionCompat(getApplicationContext(), "com.zallatix.backtrackit.MusicService: ");
            MediaControllerCompat.TransportControls transportControls =
                    mediaSession.getController().getTransportControls();
            mediaControls = transportControls;
            // Enable the MediaSession to receive media button events and transport control commands
            mediaSession.setFlags(3);
            mediaSession.setCallback(new MediaSessionCallback(this, 1));
            // The initial state is set before setActive so the session starts out with a playback
            // state.
            updatePlaybackState();
            mediaSession.setActive(true);
        }

        // Choose what type of action to do
        switch (action) {
            case "com.zallatix.backtrackit.event.START":
                refreshUI();
                break;

            case "com.zallatix.backtrackit.event.PREV":
                mediaControls.skipToPrevious();
                break;

            case "com.zallatix.backtrackit.event.NEXT":
                mediaControls.skipToNext();
                break;

            case "com.zallatix.backtrackit.event.PAUSE":
                mediaControls.pause();
                break;

            case "com.zallatix.backtrackit.event.TOGGLEPLAY":
                mediaControls.play();
                break;

            case "com.zallatix.backtrackit.event.PLAYPAUSE":
                FirebaseCrashlytics.getInstance().log("3MusicService:  togglePlayPause mIsPlaying=" + isPlaying);
                // Unlike TOGGLEPLAY, this toggle is handled directly here instead of through the
                // session callback.
                if (isPlaying) handlePause();
                // Currently PAUSED
                else {
                    FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionTogglePlay");
                    requestFocusAndPlay();
                    refreshUI();
                }
                break;

            case "com.zallatix.backtrackit.event.PLAY":
                // Caching the index pins the track for the 350 ms delayed task; the notification
                // is then brought to the foreground.
                int cacheCurrentIndex = currentIndex;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new PlayTrackTask(this, cacheCurrentIndex, false), 350);
                updateNotificationUi(true);
                break;

            case "com.zallatix.backtrackit.event.EXITLOOP": {
                exitLoop(true);
                updateUi(false);
                break;
            }

            case "com.zallatix.backtrackit.event.PLAYLOOP": {
                // The track task is posted with no delay, and the loop bounds follow in a
                // ServiceSeekTask 500 ms later on a separate Handler that the clearing here does
                // not affect. End falls back to 50 when the extra is missing.
                int cacheCurrentIndex2 = currentIndex;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new PlayTrackTask(this, cacheCurrentIndex2, false), 0);

                int l = intent.getIntExtra("start", 0);
                int m = intent.getIntExtra("end", 50);
                loopByBeat = intent.getBooleanExtra("isloopbeat", false);
                new Handler().postDelayed(new ServiceSeekTask(this, l, m), 500);

                updateNotificationUi(true);
                break;
            }

            case "com.zallatix.backtrackit.event.LOOP": {
                int p = intent.getIntExtra("start", 0);
                int q = intent.getIntExtra("end", 50);
                // updateUi(false) posts the UI event without startActionPlay and still rebuilds
                // the foreground notification.
                handleLoop(p, q);
                updateUi(false);
                break;
            }
            case "com.zallatix.backtrackit.event.LOOPMS": {
                // The bounds arrive as longs and are turned into loop indices by handleLoopSeconds
                // before the same loop path runs.
                long p = intent.getLongExtra("start", 0);
                long q = intent.getLongExtra("end", 50);
                handleLoopSeconds(p, q);
                updateUi(false);
                break;
            }

            case "com.zallatix.backtrackit.event.STOP": {
                // Sent by the placeholder notification's delete intent; the player is paused, not
                // released, and stopSelf leads to onDestroy.
                serviceStarted = false;
                Player player = BacktrackPlayer.getInstance(this).player;
                if (player != null) player.pause();
                isPlaying = false;
                stopSelf();
                break;
            }

            case "com.zallatix.backtrackit.event.LAUNCHAPP": {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service
                // context.
                Intent launchIntent = new Intent(this, MainActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }
        }
        return Service.START_NOT_STICKY;
    }

    private void handleLoopSeconds(long loopStartIndex, long loopEndIndex) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  handleActionLoopSeconds");
        ArrayList<SongFile> songs = (ArrayList<SongFile>) TaskDispatcher.getInstance().payload;
        // Same range guard as handleLoop; the size check also covers an empty list.
        if (currentIndex < 0 || currentIndex >= songs.size()) {
            FirebaseCrashlytics.getInstance().log("3MusicService: handleActionLoopSeconds avoiding crash");
            exitLoop(false);
            return;
        }
        int bpm = songs.get(currentIndex).bpm;
        // Length of one bar (four beats) in seconds; 50 bpm or below falls back to 2 s, as in handleLoop.
        final double beatTime = bpm > 50 ? 240.0 / bpm : 2.0;
        // Example at bpm 120 (beatTime 2): inputs 5 and 9 give ceil(2.5) = 3 and ceil(4.5) = 5;
        // with loopByBeat these become 12 and 20, since handleLoop then expects step indices. ceil
        // moves a partial start to the next bar.
        int startIndex = (int) Math.ceil(loopStartIndex / beatTime);
        if (loopByBeat) startIndex *= 4;
        int endIndex = (int) Math.ceil(loopEndIndex / beatTime);
        if (loopByBeat) endIndex *= 4;
        handleLoop(startIndex, endIndex);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        FirebaseCrashlytics.getInstance().log("3MusicService:  onTaskRemoved");
        // When the app's task is removed, the player is stopped rather than paused and the service
        // ends.
        Player player = BacktrackPlayer.getInstance(this).player;
        if (player != null) player.stop();
        stopSelf();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  onUnbind");
        // Releases the session and cancels notification 1080, the id used by every startForeground
        // and notify call in this class.
        if (mediaSession != null) mediaSession.release();
        FirebaseCrashlytics.getInstance().log("3MusicService:  removeNotification");
        final NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(1080);
        return super.onUnbind(intent);
    }

    /**
     * Use this as part of the broadcaster to update the UI and any media buttons
     */
    public final void updateUi(boolean startActionPlay) {
        // Always rebuilds the notification in the foreground; only startActionPlay varies between
        // callers.
        FirebaseCrashlytics.getInstance().log("3MusicService:  updateUI actionPlay=" + startActionPlay);
        updatePlayerUi(startActionPlay, true);
    }

    public final void updatePlayerUi(boolean startActionPlay, boolean updateNotification) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  updateUI actionPlay=" + startActionPlay + " foreground=" + updateNotification);
        // Does nothing while currentIndex lies outside the queue, e.g. -1 after onDestroy.
        if (currentIndex < 0 || ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).isEmpty() || currentIndex >= ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).size())
            return;
        // PlayerEvent 91 carries the index and the startActionPlay flag for UI subscribers.
        PlayerEvent mEvent = new PlayerEvent(91, currentIndex);
        mEvent.startActionPlay = startActionPlay;
        EventBus.getDefault().post(mEvent);
        updateNotificationUi(updateNotification);
    }

    /**
     * Posts the UI event, updates the notification (in the foreground or not)
     * and the media session playback state.
     */
    public final void updateNotificationUi(boolean updateNotification) {
        FirebaseCrashlytics.getInstance().log("3MusicService:  updateUIExceptPlayer foreground=" + updateNotification);
        if (currentIndex < 0 || ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).isEmpty() || currentIndex >= ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).size())
            return;
        PlayerEvent mEvent = new PlayerEvent(88, currentIndex);
        EventBus.getDefault().post(mEvent);
        SongFile song = ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).get(currentIndex);

        FirebaseCrashlytics.getInstance().log("3MusicService:  updateNotification foreground=" + updateNotification);
        // true posts a new foreground notification and starts a fresh art load. false cancels the
        // art load, lets stopForeground(false) leave the notification shown but no longer tied to
        // the foreground, and re-posts it under id 1080 without reloading art, as handlePause
        // does.
        if (updateNotification) {
            Notification notification = buildNotification(song, this, true);
            Log.d("vvv", "startforeground 3");
            ServiceCompat.startForeground(this, 1080,
                    notification, 2);
        } else {
            if (artLoadTask != null) artLoadTask.cancel(true);
            Log.d("vvv", "stopForeground");
            stopForeground(false);
            final NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.notify(1080, buildNotification(song, this, false));
        }

        // The session state is refreshed last, using the isPlaying value the caller has already
        // set.
        updatePlaybackState();
    }

    public final void updatePlaybackState() {
        FirebaseCrashlytics.getInstance().log("3MusicService:  updatedPlaybackState");
        // Update the media session playback state
        int playbackState = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        BacktrackPlayer b = BacktrackPlayer.getInstance(this);
        long pos = b.getPosition();
        // Negative positions are reported as 0; the elapsedRealtime timestamp lets controllers
        // extrapolate the position at speedParams.speed.
        long position = pos > 0 ? pos : 0;

        List<PlaybackStateCompat.CustomAction> d = new ArrayList<>();
        // Actions 310: play, pause, skip to previous, skip to next and seek
        PlaybackStateCompat p = new PlaybackStateCompat.Builder().setState(playbackState, position,
                speedParams.speed /* speed */, SystemClock.elapsedRealtime()).setActions(310L).build();
        mediaSession.setPlaybackState(p);
    }
}
