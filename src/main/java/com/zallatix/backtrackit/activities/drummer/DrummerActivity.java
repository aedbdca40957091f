/*
 * Plays an interactive drum track as a reorderable list of sections (states), each section backed
 * by an audio file that repeats it or an audio file that leads into a different section. onCreate
 * reads the track from the intent, builds the BPM choices, starts a background load through
 * RxJava, and fills a drag-enabled list with one entry per state. setupPlayer maps every state to
 * its two files and creates a looping ExoPlayer. loadPlaylist then turns the current list order
 * into a concatenated media source. Drag reorders schedule a debounced reload, playback position
 * changes move the list selection, and onDestroy disposes the load, releases the player and
 * deletes the extracted files.
 */
package com.zallatix.backtrackit.activities.drummer;

import workdb.Dispatcher;

import dragdrop.DragCallback;
import dragdrop.SongDragCallback;

import app.drummer.DrummerClickListener;
import app.drummer.DrummerPlaybackListener;
import app.drummer.PlaylistAdapter;
import app.drummer.PlaylistEntry;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.view.WindowCompat;

import io.reactivex.rxjava3.exceptions.Exceptions;
import com.bumptech.glide.request.RequestOptions;
import app.taltavel.MediaSourceFactory;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import tasks.ActivityCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.StatusBarUtils;
import app.billing.MusicUtils2;
import app.billing.MusicUtils;

public class DrummerActivity extends AppCompatActivity implements SongDragCallback, app.ui.drag.SongDragCallback, Player.Listener {
    public static final int initialPosition = 0;
    public InteractiveDrumTrack track;
    public DrummerPlaybackListener playerHolder;
    /**
     * State name to a two-element list of file paths, filled by setupPlayer: index 0 is used when
     * the same state follows, index 1 otherwise. It is a raw map, so loadPlaylist casts what it
     * reads.
     */
    public final HashMap stateFiles = new HashMap<>();
    /**
     * Holds the load subscription so that onDestroy can dispose it if the background work is still
     * running.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public AnimationDrawable backgroundAnimation;
    public String[] bpmOptions;
    public RecyclerView trackList;
    public PlaylistAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public DragCallback dragCallback;
    public int bpmRange = 20;
    public Drawable playDrawable;
    public Drawable pauseDrawable;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public TextView loopButton, speedButton;
    public ProgressBar loadingBar;
    /**
     * Debounces playlist reloads in onListChanged; it is created during construction, so its
     * callbacks run on the main thread.
     */
    public final Handler handler = new Handler();
    public ViewGroup trackContainer;
    public AlertDialog errorDialog;
    public AlertDialog retryDialog;

    /**
     * Builds the dialog once and reuses it afterwards; only the retry button is shown, because the
     * cancel button is set to GONE.
     */
    public final void showErrorDialog() {
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View customAlertDialogView = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
            builder.setView(customAlertDialogView);
            TextView title = customAlertDialogView.findViewById(R.id.dialogTitle);
            title.setText(getString(R.string.drummer_error_title));
            TextView message = customAlertDialogView.findViewById(R.id.dialogMessage);
            message.setText(getString(R.string.error));

            Button positiveButton = customAlertDialogView.findViewById(R.id.positiveButton);
            positiveButton.setText(getString(R.string.retry));
            positiveButton.setOnClickListener(new DrummerClickListener(this, 0));

            Button negativeButton = customAlertDialogView.findViewById(R.id.negativeButton);
            negativeButton.setText(getString(R.string.cancel));
            negativeButton.setVisibility(View.GONE);

            errorDialog = builder.create();
            // With the dialog not cancelable and the cancel button hidden, retry is the only way
            // to close it.
            errorDialog.setCancelable(false);
        }
        // The isShowing check keeps repeated player errors from stacking dialogs, and any
        // exception thrown by show is ignored.
        try {
            if (errorDialog != null && !errorDialog.isShowing()) {
                errorDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public final void setupPlayer() {
        // statesFilesPaths holds two paths per state, in statesArr order, so state i uses entries
        // 2i and 2i+1; for example, three states need six paths and state 1 gets paths 2 and 3. A
        // repeated state name keeps only its last pair.
        for (int i = 0; i < track.statesArr.length; i++) {
            List<String> filesList = new ArrayList<>();
            filesList.add(track.statesFilesPaths[i * 2]);
            filesList.add(track.statesFilesPaths[i * 2 + 1]);
            stateFiles.put(track.statesArr[i], filesList);
        }

        playerHolder = new DrummerPlaybackListener();
        playerHolder.activity = this;
        playerHolder.player = new ExoPlayer.Builder(this).build();
        // REPEAT_MODE_ALL loops the whole concatenated list, not a single section.
        playerHolder.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerHolder.player.addListener(playerHolder);
        playerHolder.player.addListener(this);
        // Reads adapter.items, so the adapter built in onCreate must already exist.
        loadPlaylist(true);
    }

    /**
     * Renumbers entries to their list positions and optionally marks the first one selected
     * without clearing the others. Dragging is disabled when exactly one entry remains, since
     * there is nothing to reorder.
     */
    public final void refreshTrackIndices(boolean selectFirstTrack) {
        ArrayList<PlaylistEntry> loadedTracksPlaylist = adapter.items;
        for (int i = 0; i < loadedTracksPlaylist.size(); i++) {
            loadedTracksPlaylist.get(i).index = i;
            if (i == 0) {
                if (selectFirstTrack) {
                    loadedTracksPlaylist.get(i).selected = true;
                }
            }
        }
        adapter.notifyDataSetChanged();
        dragCallback.enabled = loadedTracksPlaylist.size() != 1;
    }

    /**
     * Chooses one file per entry from the state of that entry and of the next one. Titles [Verse,
     * Verse, Chorus] give Verse file 0, then Verse file 1 because Chorus follows, then Chorus file
     * 1 because the last entry always takes file 1. A title missing from stateFiles yields a null
     * list.
     */
    public final void loadPlaylist(boolean startPlayback) {
        ArrayList<PlaylistEntry> playlist = adapter.items;
        String[] files = new String[playlist.size()];
        for (int i = 0; i < playlist.size(); i++) {
            String state = playlist.get(i).title;
            List<String> filesList = (List<String>) stateFiles.get(state);
            if (i < playlist.size() - 1) {
                String nextState = playlist.get(i + 1).title;
                if (state.equals(nextState)) {
                    files[i] = filesList.get(0);
                } else {
                    files[i] = filesList.get(1);
                }
            } else {
                //last block of track
                files[i] = filesList.get(1);
            }
        }
        // A new concatenating source replaces the whole queue with one child per entry, so the
        // player's window index equals the list position that onPositionDiscontinuity relies on.
        playerHolder.mediaSource = new ConcatenatingMediaSource();
        for (int i = 0; i < files.length; i++) {
            Uri uri = Uri.fromFile(new File(files[i]));
            ProgressiveMediaSource source = MediaSourceFactory.createMediaSource2(playerHolder.activity, uri);
            playerHolder.mediaSource.addMediaSource(source);
        }
        if (playerHolder.player.isPlaying()) {
            playerHolder.player.stop();
        }
        playerHolder.player.setMediaSource(playerHolder.mediaSource);
        playerHolder.player.prepare();
        // onListChanged passes false, so play is called only by the first load from setupPlayer.
        if (startPlayback) {
            playerHolder.player.play();
        }
        trackList.smoothScrollToPosition(0);
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Each list change cancels any pending reload and schedules a new one for 1000 ms later, so a
     * burst of drags causes one reload. The null check covers reorders that happen before
     * setupPlayer has created the player holder.
     */
    @Override
    public final void onListChanged(List newTracks) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (playerHolder != null) {
                loadPlaylist(false);
            }
        }, 1000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_drummer);
        super.onCreate(savedInstanceState);
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
        trackContainer = findViewById(R.id.rootLayout);
        trackList = findViewById(R.id.trackList);
        playPauseButton = findViewById(R.id.playPauseButton);
        loadingBar = findViewById(R.id.loadingBar);
        loopButton = findViewById(R.id.loop);
        nextButton = findViewById(R.id.nextButton);
        speedButton = findViewById(R.id.speed);
        // The root layout's background must be an AnimationDrawable or this cast throws; frames
        // fade out over 3000 ms with no fade-in.
        backgroundAnimation = (AnimationDrawable) trackContainer.getBackground();
        playDrawable = getDrawable(R.drawable.ic_play);
        pauseDrawable = getDrawable(R.drawable.ic_pause);

        // The playback controls start hidden while the loading bar is shown.
        loopButton.setVisibility(View.INVISIBLE);
        playPauseButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        speedButton.setVisibility(View.INVISIBLE);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.contentView));
        StatusBarUtils.applyTopInsetPadding(findViewById(R.id.controlsContainer));

        backgroundAnimation.setEnterFadeDuration(0);
        backgroundAnimation.setExitFadeDuration(3000);

        Intent intent = getIntent();
        if (intent != null) {
            track = intent.getParcelableExtra("track");
        }
        if (track != null) {
            com.bumptech.glide.Glide
                    .with(this)
                    .load(Uri.parse(track.imageUrl))
                    .apply(new RequestOptions())
                    .thumbnail(com.bumptech.glide.Glide
                            .with(this)
                            .load(R.drawable.ph_song_78dp))
                    .into((ImageView) findViewById(R.id.songImageView));

            ((TextView) findViewById(R.id.title)).setText(track.name);

            // Builds 40 choices from bpm-20 up to bpm+19. With bpm 100 the first loop adds 80 to
            // 99 and the second adds 100 to 119, so the original tempo sits at index 20.
            List<String> options = new ArrayList<>();
            int originalBpm = track.bpm;
            for (int i = 20; i > 0; --i) {
                options.add(String.valueOf(originalBpm - i));
            }
            for (int i = 0; i < 20; ++i) {
                options.add(String.valueOf(originalBpm + i));
            }
            bpmOptions = options.toArray(new String[options.size()]);
        }

        loadingBar.setVisibility(View.VISIBLE);

        // Runs the track task on the io scheduler and delivers the result on the main thread
        ActivityCallable loadTask = new ActivityCallable(7, this);
        Single source = Single.fromCallable(loadTask).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Dispatcher resultConsumer = new Dispatcher(16, this);
        try {
            // doOnSubscribe registers the Disposable so onDestroy can cancel the load. In the
            // catch blocks, a NullPointerException is rethrown as is, fatal errors are rethrown by
            // throwIfFatal, and anything else is wrapped as the cause of a new
            // NullPointerException.
            source.observeOn(mainThread).doOnSubscribe(d -> subscriptions.add((Disposable) d)).subscribe(resultConsumer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        playPauseButton.setOnClickListener(new DrummerClickListener(this, 1));
        loopButton.setOnClickListener(new DrummerClickListener(this, 2));
        nextButton.setOnClickListener(new DrummerClickListener(this, 3));
        speedButton.setOnClickListener(new DrummerClickListener(this, 4));

        // One entry per state in getStates order, with only the first marked selected so the list
        // highlights where playback starts.
        String[] states = track.getStates();
        ArrayList<PlaylistEntry> playlistEntries = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            playlistEntries.add(new PlaylistEntry(i, states[i], i == 0));
        }
        PlaylistAdapter trackListAdapter = new PlaylistAdapter();
        trackListAdapter.items = playlistEntries;
        trackListAdapter.hostActivity = this;
        trackListAdapter.activity = this;
        trackListAdapter.listActivity = this;
        adapter = trackListAdapter;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trackList.setLayoutManager(layoutManager);
        // The ItemTouchHelper is kept in a field because onStartDrag starts drags through it.
        dragCallback = new DragCallback(adapter, true);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(trackList);
        trackList.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("trackName", track.name);
        MusicUtils.logAmplitudeEvent(this, "Open Interactive Drum Track Page", params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
        handler.removeCallbacksAndMessages(null);
        if (playerHolder != null) {
            playerHolder.activity = null;
            playerHolder.player.removeListener(playerHolder);
            playerHolder.player.stop();
            playerHolder.player.release();
            playerHolder.player = null;
        }
        try {
            MusicUtils2.deleteRecursively(new File(getFilesDir(), track.getExtractedFolderName()));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        playPauseButton.setImageDrawable(isPlaying ? pauseDrawable : playDrawable);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        showErrorDialog();
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        int currentIndex = playerHolder.player.getCurrentWindowIndex();
        ArrayList<PlaylistEntry> trackListData = adapter.items;
        if (currentIndex >= 0 && currentIndex < trackListData.size()) {
            for (int i = 0; i < trackListData.size(); i++) {
                trackListData.get(i).selected = i == currentIndex;
            }

            adapter.notifyDataSetChanged();
            trackList.smoothScrollToPosition(currentIndex);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        backgroundAnimation.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        backgroundAnimation.stop();
    }
}
