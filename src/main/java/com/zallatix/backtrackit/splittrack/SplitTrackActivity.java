/*
 * Runs the track-splitting screen. The user picks a stem count and starts a separation, waits
 * while the split service works, and then plays the resulting stems through the shared DualPlayer,
 * with one volume slider per stem and a position slider. onCreate reads the intent's "action"
 * extra to choose which panel to show first. Later, EventBus events and the split service's
 * progress observable can switch panels or start playback. The activity adds itself as a listener
 * on both DualPlayer players in onCreate and removes itself in onDestroy, where playerManager and
 * progressHandler are also set to null.
 */
package com.zallatix.backtrackit.splittrack;

import app.util.FileNameHelper;

import app.audio.FinishRequestEvent;
import app.audio.DemoSplitTracks;
import app.audio.SplitTrackClickListener;
import app.audio.SplitTrackExportCallback;
import app.audio.DispatchRunnable2;
import app.audio.CheckedChangeListener;
import app.audio.ClickListener;
import app.audio.ResultHolder;
import app.audio.DualPlayer;

import app.activity.DispatchingCallback;

import app.progress.ActionRunnable;

import app.ui.StatusBarUtils;

import app.songs.MenuClickListener;

import app.download.DownloadInfo;

import app.support2.BackingTrackView;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import image.ImageOptions;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import androidx.core.content.PermissionChecker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.internal.functions.Functions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.audio.AudioSink;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.SongFile;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens on both DualPlayer players for play and state changes, on all five seek bars, and as the
 * BackingTrackView that shows or hides the overlay.
 */
public class SplitTrackActivity extends androidx.appcompat.app.AppCompatActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, BackingTrackView {
    /**
     * Used when the intent has no "action" extra, which sends onCreate into its final branch;
     * start() also sends this value.
     */
    public static final int DEFAULT_ACTION = 0;
    public ImageView albumArtView;
    public View actionPanelButton;
    public RadioButton firstStemRadio;
    public Drawable pauseIcon;
    public AppCompatSeekBar secondStemSeekBar;
    public TextView tooltipText;
    public View selectionPanel;
    public ProgressBar loadingBar;
    public androidx.activity.result.ActivityResultLauncher documentLauncher;
    public LambdaObserver subscription;
    public AppCompatSeekBar thirdStemSeekBar;
    /**
     * Stays null until a result is adopted. The EventBus handlers treat a non-null value as "a
     * result is already on screen" and then ignore new results.
     */
    public SplitTrackResult splitResult;
    public View overlayView;
    public RadioButton secondStemRadio;
    public ProgressBar bufferingBar;
    public ImageView playPauseButton;
    public AppCompatSeekBar progressSeekBar;
    public Drawable playIcon;
    public View stemsPanelB;
    public View stemsPanelA;
    public View volumeButtonOne;
    public ImageView tooltipImage;
    public View volumeButtonTwo;
    public View volumeButtonThree;
    public View volumeButtonFour;
    public View playerPanel;
    public AppCompatSeekBar firstStemSeekBar;
    public View processingPanel;
    public TextView titleView;
    public AppCompatSeekBar fourthStemSeekBar;
    public TextView elapsedTimeView;
    public TextView durationView;
    /**
     * Registered as a field initialiser because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DispatchingCallback(3));
    /**
     * Set by createExportDocument just before the document picker opens.
     */
    public Uri pendingDocumentUri = null;
    public DualPlayer playerManager = null;
    /**
     * Carries the periodic progress updates; onPlaybackStateChanged posts progressUpdater to it
     * and clears it, and onDestroy empties it and sets it to null.
     */
    public Handler progressHandler = new Handler();
    public ActionRunnable progressUpdater = new ActionRunnable(3, this);

    // Demo tracks are bundled results that cannot be exported.
    public final boolean isDemoTrack() {
        // With no result yet, the screen counts as not showing a demo.
        if (this.splitResult == null) {
            return false;
        }
        // Compares by reference against the two shared demo instances, not by content.
        if (this.splitResult == DemoSplitTracks.demoTwoStemsTrack || this.splitResult == DemoSplitTracks.demoFourStemsTrack) {
            return true;
        }
        return false;
    }

    /**
     * Sends action 0, so onCreate picks a panel from the current player and service state instead
     * of from intent data.
     */
    public static void start(Context ctx) {
        Intent splitTrackActivityIntent = new Intent(ctx, (Class<?>) SplitTrackActivity.class);
        splitTrackActivityIntent.putExtra("action", 0);
        ctx.startActivity(splitTrackActivityIntent);
    }

    public final void showSelectionPanel() {
        // 0 is View.VISIBLE and 8 is View.GONE. Exactly one of the three panels stays visible.
        this.selectionPanel.setVisibility(0);
        this.playerPanel.setVisibility(8);
        this.processingPanel.setVisibility(8);
        this.actionPanelButton.setVisibility(8);
        RadioGroup stemsRadioGroup = findViewById(R.id.stemsRadioGroup);
        // Setting a listener replaces the previous one, so calling this method more than once does
        // not stack handlers.
        stemsRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        View btStartSeparation = findViewById(R.id.btStartSeparation);
        btStartSeparation.setOnClickListener(new SplitTrackClickListener(this, 5));
        // If the split playback service is running, it is sent the STOP action when the user
        // returns to selection.
        if (SplitTrackMusicService.serviceRunning) {
            FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService startActionStop");
            Intent serviceIntent = new Intent(this, (Class<?>) SplitTrackMusicService.class).setAction("com.zallatix.backtrackit.splittrack.event.STOP");
            startForegroundService(serviceIntent);
        }
    }

    public final void loadAlbumArt() {
        // With no image URI the view keeps its current drawable; otherwise the placeholder
        // drawable is shown as a thumbnail while the real image loads.
        if (this.splitResult.image != null) {
            com.bumptech.glide.Glide.with(this).load(Uri.parse(this.splitResult.image)).apply(ImageOptions.forThumbnail()).thumbnail(com.bumptech.glide.Glide.with(this).load(R.drawable.ph_song_78dp)).into(this.albumArtView);
        }
    }

    /**
     * two_stems hides panels A and B and leaves only the controls outside them. state true resets
     * all four sliders to 100; false restores them from the gains stored in DualPlayer. Any slider
     * whose value changes fires onProgressChanged, which pushes that value back to its sink.
     */
    public final void setupStemControls(boolean two_stems, boolean state) {
        if (two_stems) {
            this.stemsPanelA.setVisibility(8);
            this.stemsPanelB.setVisibility(8);
        } else {
            this.stemsPanelA.setVisibility(0);
            this.stemsPanelB.setVisibility(0);
        }
        if (state) {
            this.firstStemSeekBar.setProgress(100);
            this.secondStemSeekBar.setProgress(100);
            this.thirdStemSeekBar.setProgress(100);
            this.fourthStemSeekBar.setProgress(100);
            return;
        }
        ProgressBar progressBar = this.firstStemSeekBar;
        // The float-to-int cast truncates. A stored gain of 0.456 shows as 45, and if the slider
        // changes, onProgressChanged then stores 0.45. The first and fourth sliders read
        // gain5/gain6 or gain1/gain4 depending on useSecondary, matching the routing in
        // onProgressChanged.
        progressBar.setProgress((int) (100.0f * (this.playerManager.useSecondary ? this.playerManager.gain5 : this.playerManager.gain1)));
        this.secondStemSeekBar.setProgress((int) (this.playerManager.gain2 * 100.0f));
        this.thirdStemSeekBar.setProgress((int) (this.playerManager.gain3 * 100.0f));
        ProgressBar progressBar2 = this.fourthStemSeekBar;
        progressBar2.setProgress((int) (100.0f * (this.playerManager.useSecondary ? this.playerManager.gain6 : this.playerManager.gain4)));
    }

    /**
     * Opens the system create-document picker for an audio/wav file, with fileName as the
     * suggested title. The result goes to the callback given to documentLauncher in onCreate, so
     * this must not run before onCreate has registered it.
     */
    public final void createExportDocument(Uri uri, String fileName) {
        this.pendingDocumentUri = uri;
        Intent documentIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
        documentIntent.addCategory("android.intent.category.OPENABLE");
        documentIntent.setType("audio/wav");
        documentIntent.putExtra("android.intent.extra.TITLE", fileName);
        this.documentLauncher.launch(documentIntent);
    }

    @Override
    public final void showOverlay() {
        this.overlayView.setVisibility(0);
    }

    /**
     * Despite its name, fileExtension is the download URL. It is stored as fileDownloadUrl, and
     * only the text after its last dot is used as the extension: "…/vocals.wav" gives "wav", and a
     * URL with no dot yields the whole string. splitResult and its title must be non-null.
     */
    public final void downloadStem(String stemName, String fileExtension) {
        String title = this.splitResult.title;
        DownloadInfo downloadItem = new DownloadInfo();
        downloadItem.downloadId = UUID.randomUUID().toString();
        downloadItem.downloadTitle = stemName;
        downloadItem.fileDownloadUrl = fileExtension;
        String[] extensionArray = fileExtension.split("\\.");
        String fileExtension2 = extensionArray[extensionArray.length - 1];
        StringBuilder sb = new StringBuilder();
        StringBuilder fileNameBuilder = new StringBuilder();
        // Keeps only letters, digits and space characters of the title, so "Rock/Roll: Live!"
        // becomes "RockRoll Live".
        for (int i = 0; i < title.length(); i++) {
            char currentChar = title.charAt(i);
            if (Character.isLetterOrDigit(currentChar) || Character.isSpaceChar(currentChar)) {
                fileNameBuilder.append(currentChar);
            }
        }
        String fileNameBase = fileNameBuilder.toString();
        downloadItem.downloadFileName = FileNameHelper.buildString(sb.append(fileNameBase).append(" - "), downloadItem.downloadTitle, ".", fileExtension2);
        String currentFileId = DownloadService.currentFileId;
        // A non-empty currentFileId only changes the toast wording to "added to the Download
        // Queue". The item goes to DownloadService.startDownload in both cases.
        if (currentFileId != null && !currentFileId.isEmpty()) {
            MusicUtils2.showToast(this, 0, downloadItem.downloadTitle + " added to the Download Queue");
        } else {
            MusicUtils2.showToast(this, 0, downloadItem.downloadTitle + " download has started");
        }
        DownloadService.startDownload(this, downloadItem);
    }

    // Restores the UI from the result the player is already playing.
    public final void showCurrentPlayback() {
        SplitTrackResult result = this.playerManager.splitResult;
        this.splitResult = result;
        this.titleView.setText(result.title);
        this.playerPanel.setVisibility(0);
        this.selectionPanel.setVisibility(8);
        this.processingPanel.setVisibility(8);
        // The export button is shown only for non-demo results.
        this.actionPanelButton.setVisibility(!isDemoTrack() ? 0 : 8);
        boolean two_stems = "2stems".equals(this.splitResult.stems);
        setupStemControls(two_stems, false);
        loadAlbumArt();
        onIsPlayingChanged(this.playerManager.activePlayer().isPlaying());
        onPlaybackStateChanged(this.playerManager.activePlayer().getPlaybackState());
    }

    // Starts the playback service for the current result.
    public final void startPlayback() {
        this.titleView.setText(this.splitResult.title);
        this.playerPanel.setVisibility(0);
        SplitTrackResult result = this.splitResult;
        FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService startActionPlaySong");
        Intent serviceIntent = new Intent(this, (Class<?>) SplitTrackMusicService.class).setAction("com.zallatix.backtrackit.splittrack.event.START");
        serviceIntent.putExtra("splitTrackResult", result);
        startForegroundService(serviceIntent);
        this.selectionPanel.setVisibility(8);
        this.processingPanel.setVisibility(8);
        this.actionPanelButton.setVisibility(isDemoTrack() ? 8 : 0);
        setupStemControls("2stems".equals(this.splitResult.stems), true);
        loadAlbumArt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishRequestEvent event) {
        // Closes the screen only once a result has been adopted; a screen still at selection or
        // processing stays open.
        if (this.splitResult != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultHolder event) {
        // Kind 11 delivers a result and starts playback. Kinds 12 and 13 make the same three-way
        // panel choice as the final branch of onCreate. Every other kind is ignored, and
        // ThreadMode.MAIN delivers all of them on the main thread.
        int eventType = event.kind;
        if (eventType == 11) {
            // A result already on screen wins, so a later result event does not replace it.
            if (this.splitResult != null) {
                return;
            }
            this.splitResult = event.result;
            startPlayback();
            return;
        }
        if (eventType != 12 && eventType != 13) {
            return;
        }
        if (this.splitResult != null) {
            return;
        }
        // Order matters: active playback takes priority over a running split, and a running split
        // over the selection panel.
        if (DualPlayer.getInstance(this).activePlayer().isPlaying()) {
            showCurrentPlayback();
        } else if (AudioshakeSplitTrackService.isSplitting) {
            this.processingPanel.setVisibility(View.VISIBLE);
        } else {
            showSelectionPanel();
        }
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // Only request code 5968 is forwarded, on the UI thread, to DispatchRunnable2 with the
        // result code and data; other codes go only to super.
        if (i == 5968) {
            runOnUiThread(new DispatchRunnable2(this, resultCode, intent, 0));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_tracks);
        try {
            // 128 is the window flag that keeps the screen on; a failure here is ignored.
            getWindow().addFlags(128);
        } catch (Exception e) {
        }
        // Unregistered in onDestroy. Registering before the panel choice lets events posted during
        // setup reach this screen.
        EventBus.getDefault().register(this);
        Toolbar mToolbar = findViewById(R.id.toolBar);
        setSupportActionBar(mToolbar);
        try {
            // getSupportActionBar can return null; the exception is swallowed and the screen works
            // without the up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e2) {
        }
        // Draws edge-to-edge, so the toolbar and the two bottom panels receive system-bar insets
        // as padding.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyTopInsetPadding(mToolbar);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.panelRoot));
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.tracksSelectionPanel));
        DualPlayer dualPlayer = DualPlayer.getInstance(this);
        this.playerManager = dualPlayer;
        // The activity listens on both players because activePlayer() can return either one.
        dualPlayer.primaryPlayer.addListener(this);
        dualPlayer.secondaryPlayer.addListener(this);
        Intent sourceIntent = getIntent();
        // 1 shows what is already playing, 2 plays the result in the intent, 3 starts a split of
        // the given song file, and any other value falls back to the state-based choice.
        int action = sourceIntent.getIntExtra("action", DEFAULT_ACTION);
        this.playIcon = getDrawable(R.drawable.ic_play_circle);
        this.pauseIcon = getDrawable(R.drawable.ic_pause_circle);
        this.selectionPanel = findViewById(R.id.tracksSelectionPanel);
        this.playerPanel = findViewById(R.id.playerPanel);
        this.processingPanel = findViewById(R.id.processingPanel);
        this.processingPanel.setOnClickListener(new ClickListener(0));
        this.firstStemRadio = findViewById(R.id.firstStemRadio);
        this.secondStemRadio = findViewById(R.id.secondStemRadio);
        TextView uploadCustomSong = findViewById(R.id.btUploadCustomSong);
        uploadCustomSong.setOnClickListener(new SplitTrackClickListener(this, 6));
        this.stemsPanelB = findViewById(R.id.stemButtonsGroupB);
        this.stemsPanelA = findViewById(R.id.stemButtonsGroupA);
        this.firstStemSeekBar = findViewById(R.id.seekBarFirstStem);
        this.secondStemSeekBar = findViewById(R.id.seekBarSecondStem);
        this.thirdStemSeekBar = findViewById(R.id.seekBarThirdStem);
        this.fourthStemSeekBar = findViewById(R.id.seekBarFourthStem);
        this.titleView = findViewById(R.id.tvSongTitle);
        this.bufferingBar = findViewById(R.id.bufferingBar);
        this.elapsedTimeView = findViewById(R.id.tvElapsedTime);
        this.durationView = findViewById(R.id.tvDuration);
        this.tooltipText = findViewById(R.id.tvSplitTrackTooltip);
        this.tooltipImage = findViewById(R.id.ivSplitTracksTooltip);
        this.loadingBar = findViewById(R.id.pbTooltipLoading);
        com.bumptech.glide.Glide.with(this).load(Uri.parse("android.resource://com.zallatix.backtrackit/drawable/split_tracks_tooltip")).apply(new ImageOptions().withTransform()).into(this.tooltipImage);
        this.tooltipText.setText(Html.fromHtml("Results will be found in <b>Split Tracks</b> under the <b>Library</b> tab."));
        // One listener serves all five bars; onProgressChanged tells them apart by identity, and
        // the position bar matches none of its branches.
        this.firstStemSeekBar.setOnSeekBarChangeListener(this);
        this.secondStemSeekBar.setOnSeekBarChangeListener(this);
        this.thirdStemSeekBar.setOnSeekBarChangeListener(this);
        this.fourthStemSeekBar.setOnSeekBarChangeListener(this);
        this.playPauseButton = findViewById(R.id.btnPlayPause);
        ImageView imageView2 = this.playPauseButton;
        imageView2.setOnClickListener(new SplitTrackClickListener(this, 7));
        this.progressSeekBar = findViewById(R.id.seekBarSeekPosition);
        this.progressSeekBar.setOnSeekBarChangeListener(this);
        this.albumArtView = findViewById(R.id.ivSplitTracksLogo);
        this.volumeButtonOne = findViewById(R.id.btOne);
        this.volumeButtonThree = findViewById(R.id.btThree);
        this.volumeButtonTwo = findViewById(R.id.btTwo);
        this.volumeButtonFour = findViewById(R.id.btFour);
        this.volumeButtonOne.setOnClickListener(new SplitTrackClickListener(this, 8));
        View view8 = this.volumeButtonThree;
        view8.setOnClickListener(new SplitTrackClickListener(this, 0));
        View view9 = this.volumeButtonTwo;
        view9.setOnClickListener(new SplitTrackClickListener(this, 1));
        View view10 = this.volumeButtonFour;
        view10.setOnClickListener(new SplitTrackClickListener(this, 2));
        findViewById(R.id.btPreviousSong).setOnClickListener(new SplitTrackClickListener(this, 3));
        this.overlayView = findViewById(R.id.overlayView);
        this.actionPanelButton = findViewById(R.id.splitTracksOverlay);
        this.actionPanelButton.setOnClickListener(new SplitTrackClickListener(this, 4));
        boolean isPlaying = false;
        if (action == 1) {
            // No result is read from the intent here; showCurrentPlayback takes it from the
            // player.
            showCurrentPlayback();
        } else if (action == 2) {
            // Action 2 requires a "splitTrackResult" extra; without it, startPlayback fails on the
            // null result.
            this.splitResult = sourceIntent.getParcelableExtra("splitTrackResult");
            startPlayback();
        } else if (action == 3) {
            // Only one split may run at a time. If the service is busy, the processing panel is
            // shown and no new request is sent.
            if (!AudioshakeSplitTrackService.isSplitting) {
                String stems = sourceIntent.getStringExtra("stemsType");
                SongFile songFile = sourceIntent.getParcelableExtra("songFile");
                // The file name is lowercased so that "Song.MP3" can match a lowercase ".mp3"
                // entry.
                String songPath = new File(songFile.getPath()).getName().toLowerCase();
                String[] fileExtensions = SelectSongActivity.supportedExtensions;
                boolean supported = false;
                for (String extension : fileExtensions) {
                    if (songPath.endsWith(extension)) {
                        // stems must be non-null; the second radio is checked exactly when it
                        // equals "2stems".
                        this.secondStemRadio.setChecked(stems.equals("2stems"));
                        // On Android 13 and later, the notification permission is requested only
                        // when it is not granted (0 means granted) and the system says no
                        // rationale is needed.
                        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                        this.processingPanel.setVisibility(View.VISIBLE);
                        String split = songFile.getTitle();
                        String myInfo = songFile.getPath();
                        String settings = songFile.getAlbumArtIdString();
                        // The request carries the song's title, path, the stems string and the
                        // album-art id string.
                        SplitTrackRequest request = new SplitTrackRequest(split, myInfo, false, stems, settings);
                        AudioshakeSplitTrackService.startSplitService(this, request);
                        supported = true;
                        // Stopping at the first match ensures the split service is started at most
                        // once.
                        break;
                    }
                }
                // When no extension matches, no service starts and the user is sent back to
                // selection.
                if (!supported) {
                    MusicUtils2.showToast(this, 0, "Sorry, this song format is not supported. Please use mp3, wav or flac files.");
                    showSelectionPanel();
                }
            } else {
                this.processingPanel.setVisibility(View.VISIBLE);
                MusicUtils2.showToast(this, 0, "Please wait until current song is finished processing");
            }
        } else {
            // The intent's result, possibly null, is stored before the panel choice. A non-null
            // value makes later result events return early. When playback is active,
            // showCurrentPlayback then overwrites it with the player's result.
            this.splitResult = sourceIntent.getParcelableExtra("splitTrackResult");
            if (DualPlayer.getInstance(this).activePlayer().isPlaying()) {
                isPlaying = true;
            }
            if (isPlaying) {
                showCurrentPlayback();
            } else if (AudioshakeSplitTrackService.isSplitting) {
                this.processingPanel.setVisibility(View.VISIBLE);
            } else {
                showSelectionPanel();
            }
        }
        // Follow the split service's progress on the main thread.
        Observable subject = AudioshakeSplitTrackService.progressSubject;
        // Progress values from the service are delivered on the main thread with the default
        // buffer size.
        Observable mainThreadObservable = subject.observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
        SplitTrackExportCallback progressConsumer = new SplitTrackExportCallback(this);
        DispatchingCallback eventClickedConsumer = new DispatchingCallback(4);
        // The arguments are onNext, onError, onComplete and onSubscribe. Keeping the observer in
        // subscription lets onDestroy dispose it so the destroyed activity stops receiving
        // progress.
        LambdaObserver observer = new LambdaObserver(progressConsumer, eventClickedConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        mainThreadObservable.subscribe(observer);
        this.subscription = observer;
        // Registered near the end of onCreate, which is still before STARTED and so still allowed.
        this.documentLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SplitTrackExportCallback(this));
        MusicUtils.logEvent2(this, "Track Splitter is opened");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_split_track, menu);
        MenuItem findViewById = menu.findItem(R.id.menu_dark_mode_switch);
        findViewById.setOnMenuItemClickListener(new MenuClickListener(this, 2));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Listeners are removed from the shared singleton players before progressHandler is set to
        // null. This keeps a late player callback from reaching onPlaybackStateChanged with a null
        // handler.
        EventBus.getDefault().unregister(this);
        DualPlayer dualPlayer = this.playerManager;
        dualPlayer.primaryPlayer.removeListener(this);
        dualPlayer.secondaryPlayer.removeListener(this);
        this.playerManager = null;
        this.progressHandler.removeCallbacksAndMessages(null);
        this.progressHandler = null;
        this.progressUpdater = null;
        LambdaObserver observerSubscription = this.subscription;
        if (observerSubscription != null) {
            // The subscription is disposed only if one was created.
            DisposableHelper.dispose(observerSubscription);
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            this.playPauseButton.setImageDrawable(this.pauseIcon);
        } else {
            this.playPauseButton.setImageDrawable(this.playIcon);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3 is the player's ready state. The slider maximum becomes the duration in milliseconds.
        // For example, 245000 gives 245000/60000 = 4 and 245 % 60 = 5, shown as "04:05". Minutes
        // do not wrap at an hour, so 3900000 shows as "65:00".
        if (state == 3) {
            this.bufferingBar.setVisibility(8);
            this.playPauseButton.setEnabled(true);
            long mDuration = this.playerManager.activePlayer().getDuration();
            this.progressSeekBar.setMax((int) mDuration);
            this.durationView.setText(String.format(Locale.US, "%02d:%02d", mDuration / 60000, (mDuration / 1000) % 60));
            // Position updates start after 500 ms.
            this.progressHandler.postDelayed(this.progressUpdater, 500L);
            return;
        }
        // 2 is buffering: it shows the bar, blocks play/pause and stops updates. Any other
        // non-ready state hides the bar and stops updates but leaves the button's enabled state
        // unchanged.
        if (state != 2) {
            this.bufferingBar.setVisibility(8);
            this.progressHandler.removeCallbacksAndMessages(null);
        } else {
            this.bufferingBar.setVisibility(View.VISIBLE);
            this.playPauseButton.setEnabled(false);
            this.progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider 0–100 maps to a gain of 0.0–1.0, so 75 gives 0.75. Changes made with setProgress
        // arrive here too, because fromUser is not checked.
        float f = progress / 100.0f;
        if (seekBar == this.firstStemSeekBar) {
            // The first and fourth sliders target different sinks and gain fields depending on
            // useSecondary; the second and third always use audioSinkA and audioSinkB.
            if (this.playerManager.useSecondary) {
                AudioSink mixerAudioSink = this.playerManager.externalAudioSink;
                // The gain is stored only when its sink exists, so with no sink the slider can
                // move without the stored gain changing.
                if (mixerAudioSink != null) {
                    mixerAudioSink.setVolume(f);
                    this.playerManager.gain5 = f;
                }
            } else {
                AudioSink sinkA = this.playerManager.baseAudioSink;
                if (sinkA != null) {
                    sinkA.setVolume(f);
                    this.playerManager.gain1 = f;
                }
            }
        } else if (seekBar == this.secondStemSeekBar) {
            AudioSink sinkA2 = this.playerManager.audioSinkA;
            if (sinkA2 != null) {
                sinkA2.setVolume(f);
                this.playerManager.gain2 = f;
            }
        } else if (seekBar == this.thirdStemSeekBar) {
            AudioSink sinkB = this.playerManager.audioSinkB;
            if (sinkB != null) {
                sinkB.setVolume(f);
                this.playerManager.gain3 = f;
            }
        } else if (seekBar == this.fourthStemSeekBar) {
            if (this.playerManager.useSecondary) {
                AudioSink externalAudioSinkB = this.playerManager.secondarySink;
                if (externalAudioSinkB != null) {
                    externalAudioSinkB.setVolume(f);
                    this.playerManager.gain6 = f;
                }
            } else {
                AudioSink sinkC = this.playerManager.audioSinkC;
                if (sinkC != null) {
                    sinkC.setVolume(f);
                    this.playerManager.gain4 = f;
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens once on release rather than on every drag step; progress is in
        // milliseconds because the maximum was set to the duration.
        if (seekBar == this.progressSeekBar) {
            DualPlayer dualPlayer = this.playerManager;
            long position = seekBar.getProgress();
            dualPlayer.activePlayer().seekTo(position);
        }
    }

    @Override
    public final void hideOverlay() {
        // Hides the overlay.
        this.overlayView.setVisibility(8);
    }

    @Override
    public final void dismissOverlay() {
        // Behaves the same as hideOverlay.
        this.overlayView.setVisibility(8);
    }
}
