/*
 * Base activity that streams a short audio preview in a sliding panel and routes a backing track
 * to playback or to the download service. onCreate binds the panel views and builds one
 * MediaPlayer plus slide animations whose length subclasses supply. onProfileClicked reuses that
 * player for each preview, and stopPreview or preview completion slides the panel out. A track
 * that can't be accessed opens the purchase view, a downloaded one goes through the instrument
 * chooser or straight to playback, and any other is handed to DownloadService.
 */
package app.ui2;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.home.adapter.BackingTrackActionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.Downloadable;
import com.zallatix.backtrackit.data.Previewable;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.BackingTrack;
import app.util.FileNameHelper;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import androidx.core.content.ContextCompat;
import app.prefs.PreferencesHolder;
import app.ui.ActionClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BasePreviewActivity extends BacktrackitBaseActivity
        implements BackingTrackActionListener {

    /**
     * Its visibility decides whether the slide-in or the slide-out animation is started.
     */
    public View previewContainer;
    public ImageView albumArt;
    public TextView previewTitle;
    public ImageView playButton;
    /**
     * One player is reused for every preview. It is reset before each new source, then stopped,
     * released and set to null in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    /**
     * Kept so a later call to showInstrumentChooser can dismiss a chooser still on screen, and so
     * InstrumentChooserListener can close it.
     */
    public AlertDialog chooserDialog;

    /**
     * This duration, in milliseconds, is applied to both slide animations in onCreate.
     */
    public abstract int getAnimationDuration();

    /**
     * Set to true by stopPreview and cleared when a new preview starts.
     */
    public boolean playbackStopped = false;

    /**
     * Asks for the notification permission when needed and shows a toast about the download state.
     * The track is then passed to DownloadService.startDownload whether or not the permission was
     * granted.
     */
    public final void downloadBackingTrack(Downloadable backingTrack) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // The request is launched only when no rationale should be shown. Otherwise
                // nothing is requested here and the download still goes ahead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // If OS is Android 13 (TIRAMISU) or higher, and the notification permission is not granted
                    // Then request the permission
                    resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }

            }
        }

        // After logging, the toasts depend on the current download id. A matching id gives "Track
        // is downloading", another non-empty id means this track is queued behind it, and an empty
        // id shows no toast.
        FirebaseCrashlytics.getInstance().log("3PreviewActivity: "
                + " downloadBackingTrack trackID=" + backingTrack.getDownloadId());
        // check if file is currently downloading
        if (DownloadService.currentFileId.equals(backingTrack.getDownloadId())) {
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Track is downloading");

        } else if (DownloadService.currentFileId  != null
                && !DownloadService.currentFileId.isEmpty()) {
            MusicUtils2.showToast(this, Toast.LENGTH_SHORT, "Added Track to Download Queue");
        }

        DownloadService.startDownload(this, backingTrack);
    }

    /**
     * Checks access first. A locked track opens the purchase view tagged "Header Download Button",
     * and an accessible one goes on to handleActionDownloadOrPlay.
     */
    @Override
    public final void onBackingTrackDeleted(final BackingTrack backingTrack) {
        FirebaseCrashlytics.getInstance().log("3PreviewActivity: "
                + "handleActionDownloadOrPlayButton trackID=" + backingTrack.trackID);
        boolean canBeAccessed =
                backingTrack.canBeAccessed();
        if (!canBeAccessed) {
            openPurchaseView("Header Download Button");
        } else {
            handleActionDownloadOrPlay(backingTrack);
        }
    }

    /**
     * A track already present under getFilesDir() is wrapped in a one-item playlist and sent to
     * the chooser. Any other track is downloaded.
     */
    public final void handleActionDownloadOrPlay(final BackingTrack backingTrack) {

        FirebaseCrashlytics.getInstance().log("3PreviewActivity: "
                + " handleActionDownloadOrPlay trackID=" + backingTrack.trackID);
        if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
            ArrayList<BackingTrack> backingTrackPlaylist = new ArrayList<BackingTrack>();
            backingTrackPlaylist.add(backingTrack);
            showInstrumentChooser(backingTrack, backingTrackPlaylist);
        } else {
            downloadBackingTrack(backingTrack);
        }
    }

    /**
     * The chooser appears only when the "showpianoorguitar" preference is true (default false) and
     * the track has a non-empty chords value. Otherwise the track plays directly with the given
     * playlist and a null third argument.
     */
    public final void showInstrumentChooser(final BackingTrack backingTrack, ArrayList<BackingTrack> backingTrackPlaylist) {
        SharedPreferences sharedPreferences = (SharedPreferences) PreferencesHolder.getInstance(this).preferences;
        final boolean showPianoOrGuitar = sharedPreferences.getBoolean("showpianoorguitar", false);
        if (showPianoOrGuitar && backingTrack.chords != null && !backingTrack.chords.isEmpty()) {
            // Closing an earlier chooser keeps only one visible and lets the field point at the
            // new dialog.
            if (chooserDialog != null && chooserDialog.isShowing()) {
                chooserDialog.dismiss();
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View promptView = getLayoutInflater().inflate(R.layout.activity_instrument_dialog, null);
            builder.setView(promptView);

            // The guitar button passes kind 0 and the piano button kind 1 to the same listener
            // class.
            promptView.findViewById(R.id.notearoundiguitar).setOnClickListener(new InstrumentChooserListener(this, backingTrack, 0));
            promptView.findViewById(R.id.notearoundpiano).setOnClickListener(new InstrumentChooserListener(this, backingTrack, 1));

            chooserDialog = builder.create();
            // Back presses and outside taps don't close it. The instrument buttons dismiss it
            // through InstrumentChooserListener.
            chooserDialog.setCancelable(false);
            chooserDialog.show();
        } else {
            playBackingTrack(backingTrack, backingTrackPlaylist, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        previewContainer = findViewById(R.id.preview_container);
        albumArt = findViewById(R.id.preview_art);
        previewTitle = findViewById(R.id.preview_title);
        playButton = findViewById(R.id.preview_play);

        // Created once here. Later previews reset this instance rather than creating a new player.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideInAnimation.setDuration(getAnimationDuration());
        slideInAnimation.setAnimationListener(new ViewAnimationListener(this, 0));

        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideOutAnimation.setDuration(getAnimationDuration());
        slideOutAnimation.setAnimationListener(new ViewAnimationListener(this, 1));

        playButton.setOnClickListener(new ActionClickListener(12, this));

        // Clears the "btrackpromo" flag each time this activity is created.
        FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(this).preferences, "btrackpromo", false);
    }

    /**
     * Starts an asynchronous preview of the item's URL. It attaches the prepared, error and
     * completion listeners, then calls prepareAsync, which returns at once and reports readiness
     * to the prepared listener later.
     */
    @Override
    public void onProfileClicked(final Previewable previewable) {
        try {
            playbackStopped = false;
            // reset returns the player to its idle state, which setDataSource requires. The stream
            // type is set again after it.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(previewable.getPreviewUrl());
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
            mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));
            mediaPlayer.prepareAsync();

            previewTitle.setText("Preview: " + previewable.getPreviewTitle());
            // A bundled drawable serves as the thumbnail while the preview art loads.
            com.bumptech.glide.Glide.with(this).load(previewable.getPreviewImageUrl()).thumbnail(
                    com.bumptech.glide.Glide.with(this).load(R.drawable.ph_song_32dp)
            ).into(albumArt);
            // The panel slides in only from GONE, so starting a second preview while it is visible
            // doesn't replay the animation.
            if (previewContainer.getVisibility() == View.GONE) {
                previewContainer.startAnimation(slideInAnimation);
            }

            // Logs the preview as an analytics event with the track title.
            final HashMap eventProperties = new HashMap<>();
            eventProperties.put("trackName", previewable.getPreviewTitle());
            MusicUtils.logAmplitudeEvent(this, "Preview Backing Track", eventProperties);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing once onDestroy has nulled the player. Otherwise it marks playback stopped,
     * stops the player and slides the panel out if it is visible.
     */
    public final void stopPreview() {
        if (mediaPlayer != null) {
            playbackStopped = true;
            mediaPlayer.stop();
            try {
                if (previewContainer.getVisibility() == View.VISIBLE) {
                    previewContainer.startAnimation(slideOutAnimation);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * stop is caught on its own so that an IllegalStateException from it doesn't skip release.
     * Setting the field to null lets stopPreview skip the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }
}
