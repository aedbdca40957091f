/*
 * Shows one backing track's page from a BackingTrack passed in the launching intent: a list of
 * header, description, live-notes, chord and export rows, plus performances loaded first from a
 * cache and then from the network. Each user action passes through the same gates in turn: no
 * access opens the purchase screen, a missing local file opens a download prompt, and only then
 * does the synced practice screen, export or playlist action run. Download state is shared through
 * DownloadService.currentFileId and EventBus DownloadEvents, which insert or remove the adapter's
 * placeholder row and retitle the menu. Menu items exist only after onCreateOptionsMenu, so
 * updateMenu and the click handlers tolerate them being null until then.
 */
package com.zallatix.backtrackit.activities;

import app.callback.CallbackAction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.TrackListAdapter;

import app.support2.BackingTrackView;
import app.support2.TaggedHolder;

import io.reactivex.rxjava3.core.Observable;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.data.CacheReader;
import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.ResultFilter;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.ChordsItem;
import com.zallatix.backtrackit.objects.DescriptionLinkItem;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.objects.ExportFileItem;
import com.zallatix.backtrackit.objects.LiveNotesModeItem;
import com.zallatix.backtrackit.objects.BackingTrackHeaderItem;
import com.zallatix.backtrackit.objects.SectionHeaderItem;

import app.database.DatabaseHelper;
import app.database.SaveFavoriteTask;

import downloads.DownloadEvent;

import export.ExportAction;


import app.audio.DispatchingHandler;
import app.audio.MainPresenter;

import app.ui.adapter.ImageLoadCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;

import app.ui2.ActionClickListener;
import app.ui2.BackingTrackClickListener;
import app.ui2.BackingTrackDialogClickListener;
import app.ui2.BasePreviewActivity;

import events.PurchaseEvent;

import workdb.Dispatcher;

import app.video.VideoSheetFragment;

import app.sort.SortComparator;

import disposables.SubscriptionHandle;

import app.ui.AddToPlaylistDialog;
import ui.MenuTask;
import app.ui.StatusBarUtils;

import app.billing.BillingManager;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BackingTrackView so adapter rows and dialogs call back into this activity; nearly
 * every callback reads backingTrack, which onCreate sets before any view is built and otherwise
 * finishes the activity.
 */
public class BackingTrackPageActivity extends BasePreviewActivity implements BackingTrackView {
    /**
     * Zero, used as the animation duration and as the selector argument passed to the click
     * listener classes, where 1 selects the other button's behaviour.
     */
    public static final int DEFAULT_RESULT = 0;
    /**
     * Read from the "backingtrack" intent extra and changed in place: setPath before launching
     * synced screens, isFavorite toggled from the menu.
     */
    public BackingTrack backingTrack;
    public MenuItem favoriteMenuItem;
    public MenuItem deleteMenuItem;
    /**
     * The title of this item also carries state: onOptionsItemSelected compares it with the
     * delete_track string to choose between deleting and downloading, so updateMenu must run after
     * every download or delete.
     */
    public MenuItem downloadMenuItem;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Recreated on each request but skipped while one is already showing, so repeated taps do not
     * stack dialogs; unlockDialog follows the same rule.
     */
    public AlertDialog downloadDialog;
    public RelativeLayout rootLayout;
    public AlertDialog unlockDialog;
    /**
     * Built once on first use and reused on later permission denials.
     */
    public AlertDialog storagePermissionDialog;
    public TrackListAdapter adapter;
    public ImageView thumbnailView;
    public ImageView coverImageView;
    public TextView titleView3;
    public TextView subtitleView;
    public View progressOverlay;
    /**
     * Disposed in onDestroy when non-null.
     */
    public SubscriptionHandle subscription;
    public boolean loaded;

    /**
     * The cancel toast is shown for any id, but a cancel request reaches DownloadService only when
     * the id equals this page's track.
     */
    @Override
    public final void onTextSubmitted(String query) {
        MusicUtils2.showToast(this, 0, BackingTrackPageActivity.this.getString(R.string.download_canceled));
        if (backingTrack.trackID.equals(query)) {
            DownloadService.startCancelDownload(this, query);
        }
    }

    @Override
    public final void onChordClicked(Chord chord) {
        // The chord popup is drawn by the superclass, anchored on rootLayout.
        super.showChordPopup(rootLayout, chord);
    }


    @Override
    public final void onPerformanceClicked(BackingTrackPerformance performance) {
        // Logs the performance id, then opens a VideoSheetFragment whose "performance" argument is
        // the parcelled performance, under the tag "video_sheet".
        HashMap params = new HashMap<>();
        params.put("id", performance.getId());
        MusicUtils.logAmplitudeEvent(this, "Clicked Backing Track Performance", params);
        VideoSheetFragment videoSheet = new VideoSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("performance", performance);
        videoSheet.setArguments(bundle);
        videoSheet.show(getSupportFragmentManager(), "video_sheet");
    }

    @Override
    public final int getAnimationDuration() {
        return DEFAULT_RESULT;
    }


    @Override
    public final void showOverlay() {
        // The overlay is null-guarded because the field stays unset when onCreate finishes early
        // for a missing track.
        if (progressOverlay != null) progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideOverlay() {
        if (progressOverlay != null) progressOverlay.setVisibility(View.GONE);
    }

    @Override
    public final void onMoreClicked() {
        // Gate shared with onClose, onDownloadClicked and onAddClicked: no access opens the
        // purchase screen with a label naming the feature; access without a local file prompts a
        // download; otherwise the synced guitar scale screen opens.
        if (!backingTrack.canBeAccessed()) {
            openPurchaseView("Synced Guitar Scale");
        } else {
            if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
                // The path points at the file in getFilesDir() and is set before the track goes
                // into the intent, so the launched screen receives the local location rather than
                // whatever path the track held.
                backingTrack.setPath(backingTrack.getDownloadedFilePath(getFilesDir()));
                Intent intent = new Intent(BackingTrackPageActivity.this, GuitarScaleSyncedActivity.class);
                intent.putExtra("backingtrack", backingTrack);
                startActivity(intent);
            } else
                showDownloadDialog("Download the backing track before checking the Synced Fretboard");
        }
    }

    @Override
    public final void onClose() {
        // Same gate as onMoreClicked, leading to the synced guitar chords screen.
        if (!backingTrack.canBeAccessed()) {
            openPurchaseView("Synced Guitar Chords");
        } else {
            if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
                backingTrack.setPath(backingTrack.getDownloadedFilePath(getFilesDir()));
                Intent intent = new Intent(BackingTrackPageActivity.this, GuitarChordsSyncedActivity.class);
                intent.putExtra("backingtrack", backingTrack);
                startActivity(intent);
            } else
                showDownloadDialog("Download the backing track before checking the Synced Chords");
        }
    }

    public final void logEvent(String message) {
        HashMap params = new HashMap<>();
        // trackName is added only when a track exists, so this logs safely even before
        // backingTrack is set.
        if (backingTrack != null) params.put("trackName", backingTrack.getTitle());
        MusicUtils.logAmplitudeEvent(this, message, params);
    }

    @Override
    public final void onDownloadClicked() {
        // Same gate as onMoreClicked, leading to the synced piano scale screen.
        if (!backingTrack.canBeAccessed()) {
            openPurchaseView("Synced Piano Scale");
        } else {
            if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
                backingTrack.setPath(backingTrack.getDownloadedFilePath(getFilesDir()));
                Intent intent = new Intent(BackingTrackPageActivity.this, PianoScaleSyncedActivity.class);
                intent.putExtra("backingtrack", backingTrack);
                startActivity(intent);
            } else
                showDownloadDialog("Download the backing track before checking the Synced Piano Scale");
        }
    }

    @Override
    public final void onAddClicked() {
        // Same gate as onMoreClicked, leading to the synced piano chords screen.
        if (!backingTrack.canBeAccessed()) {
            openPurchaseView("Synced Piano Chords");
        } else {
            if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
                backingTrack.setPath(backingTrack.getDownloadedFilePath(getFilesDir()));
                Intent intent = new Intent(BackingTrackPageActivity.this, PianoChordsSyncedActivity.class);
                intent.putExtra("backingtrack", backingTrack);
                startActivity(intent);
            } else
                showDownloadDialog("Download the backing track before checking the Synced Piano Chords");
        }
    }

    @Override
    public final void onSearchClicked() {
        // Export checks three things in order: billingMode must equal 3, or the purchase screen
        // opens with "Export Button"; the file must be downloaded; and storage permission is
        // needed only below Android R.
        if (BillingManager.billingMode != 3) {
            PurchaseActivity.launchPurchase(this, "Export Button", false);
            return;
        }
        if (!backingTrack.isBackingTrackDownloaded(getFilesDir())) {
            showDownloadDialog("Download the backing track before exporting it");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // ExportAction runs on the io scheduler through subscribeOn, and its result is
            // delivered on the main thread to MainPresenter; the same pipeline runs after a
            // granted permission.
            Single.fromCallable(new ExportAction(4, this)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MainPresenter(10, this));
        } else {
            // When Android asks for a rationale the explanation dialog is shown instead of the
            // system prompt; otherwise the request uses code 189, which onRequestPermissionsResult
            // matches.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                showStoragePermissionDialog();
            else
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 189);
        }
    }

    @Override
    public final void onRefreshRequested() {
        // Returns early while the unlock dialog is showing; a new dialog replaces the field on
        // each later call.
        if (unlockDialog != null && unlockDialog.isShowing()) return;
        this.logEvent("User clicked on unlock track");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_unlock_track, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.unlock_track_title);
        title.setText("To unlock this track");

        TextView message = view.findViewById(R.id.unlock_track_description);
        message.setText("Or, if you want to unlock all tracks and have an uninterrupted experience, please upgrade to Premium.");

        ProgressBar spinner = view.findViewById(R.id.progress_spinner);

        TextView watchButton = view.findViewById(R.id.watch_video_button);
        // The watch button's listener also receives the spinner and the button itself so it can
        // change them while it works; the upgrade button uses selector 1 of
        // BackingTrackDialogClickListener.
        watchButton.setOnClickListener(new ActionClickListener(this, spinner, watchButton, 0));

        view.findViewById(R.id.upgrade_premium_button).setOnClickListener(new BackingTrackDialogClickListener(this, 1));
        unlockDialog = builder.create();
        unlockDialog.show();
    }

    /**
     * Reuses the dialog_unlock_song layout; the caller's text explains which feature needs the
     * download, and the first button is relabelled as a download button.
     */
    public final void showDownloadDialog(String description) {
        if (downloadDialog != null && downloadDialog.isShowing()) return;
        AlertDialog.Builder b2 = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_unlock_song, null);
        b2.setView(view);
        ((TextView) view.findViewById(R.id.unlock_dialog_title)).setText("Download");
        ((TextView) view.findViewById(R.id.unlock_dialog_description)).setText(description);
        Button downloadButton = view.findViewById(R.id.dialog_watch_button);
        downloadButton.setText(getString(R.string.download_curly));
        // Selector 0 and selector 1 give the two buttons different BackingTrackClickListener
        // behaviour.
        downloadButton.setOnClickListener(new BackingTrackClickListener(this, DEFAULT_RESULT));
        view.findViewById(R.id.dialog_upgrade_button).setOnClickListener(new BackingTrackClickListener(this, 1));
        downloadDialog = b2.create();
        downloadDialog.show();
    }

    @Override
    public final void onMusicianClicked(Musician musician) {
        // Logs the musician title, then opens musician.url in a custom tab through StatusBarUtils.
        HashMap parameters = new HashMap<>();
        parameters.put("musician", musician.title);
        MusicUtils.logAmplitudeEvent(this, "Clicked Musician from performance", parameters);
        StatusBarUtils.openCustomTab(this, musician.url);
    }

    /**
     * Builds the list from scratch in a fixed order: header, description/link, download
     * placeholder, live-notes section, chords section, and export section last.
     * notifyDataSetChanged runs at the end because items are added after the adapter is attached.
     */
    public final void buildItems() {
        ArrayList items = new ArrayList<>();
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.adapter = new TrackListAdapter(items, this, null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        BackingTrackHeaderItem trackHeaderItem = new BackingTrackHeaderItem();
        trackHeaderItem.backingTrack = backingTrack;
        adapter.addItem(trackHeaderItem);

        // Because && binds tighter than ||, the description row appears when either the
        // description or the link is non-empty, e.g. an empty description with a link still adds
        // it.
        if (backingTrack.pageDescription != null && !backingTrack.pageDescription.isEmpty() || backingTrack.link != null && !backingTrack.link.isEmpty()) {
            DescriptionLinkItem descriptionLinkItem = new DescriptionLinkItem();
            descriptionLinkItem.pageDescription = backingTrack.pageDescription;
            descriptionLinkItem.link = backingTrack.link;
            adapter.addItem(descriptionLinkItem);
        }
        // The placeholder row is inserted only while DownloadService is working on this exact
        // track id.
        String id = DownloadService.currentFileId;
        if (id != null && id.equals(backingTrack.trackID))
            adapter.insertTrackPlaceholder(backingTrack);

        if (backingTrack.chords != null && !backingTrack.chords.isEmpty()) {
            int margin = (int) MusicUtils2.dpToPx(16, this);
            SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(margin, "Select Live Notes Mode", true);
            adapter.addItem(sectionHeaderItem);
            LiveNotesModeItem sliderHeaderItem = new LiveNotesModeItem();
            adapter.addItem(sliderHeaderItem);
        }

        if (backingTrack.chords != null && !backingTrack.chords.isEmpty()) {
            int margin = (int) MusicUtils2.dpToPx(16, this);
            SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(margin, "Track's Chords", true);
            adapter.addItem(sectionHeaderItem);

            // The HashSet drops chords that Chord.equals treats as equal, and its order is
            // arbitrary, so the sort that follows restores a fixed order.
            Set<Chord> chords = new HashSet<>();
            for (Chord c : backingTrack.chords) {
                chords.add(c);
            }
            ArrayList<Chord> sortedChords = new ArrayList<>(chords);

            Collections.sort(sortedChords, new SortComparator(6));
            // The key must be non-null and at least one character long, or the charAt and
            // substring calls below throw.
            String trackKey = backingTrack.key;
            String rootNote = MusicUtils.getRootNote(trackKey);
            // Key strings are read as a root letter, an optional '#', then the scale type. For
            // "C#m" that gives "m"; for "Am" it gives "m". A single-letter key gives an empty scale
            // type.
            String scaleType = trackKey.length() > 1 && trackKey.charAt(1) == '#' ? trackKey.substring(2) : trackKey.substring(1);
            // Start the chord list at the chord matching the track's key
            int index = sortedChords.indexOf(new Chord(rootNote, scaleType, -1));
            // A chord found at index 2 of [A, B, C, D] gives rotate by -2, producing [C, D, A, B];
            // index 0 is already first, and -1 (key chord absent) leaves the sorted order
            // unchanged.
            if (index > 0)
                Collections.rotate(sortedChords, -index);
            ChordsItem chordsItem = new ChordsItem();
            chordsItem.chords = sortedChords;
            adapter.addItem(chordsItem);
        }
        // The export header gets 48dp where the other section headers get 16dp.
        int margin = (int) MusicUtils2.dpToPx(48, this);
        SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(margin, "Export File", true);
        adapter.addItem(sectionHeaderItem);
        ExportFileItem exportFileItem = new ExportFileItem();
        exportFileItem.backingTrack = backingTrack;
        adapter.addItem(exportFileItem);
        adapter.notifyDataSetChanged();
    }

    public final void showStoragePermissionDialog() {
        // Built only once; the cancel button is hidden and the dialog is not cancelable, so the OK
        // button's listener is the only way out.
        if (storagePermissionDialog == null) {
            AlertDialog.Builder b2 = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_unlock_song, null);
            b2.setView(view);
            ((TextView) view.findViewById(R.id.unlock_dialog_title)).setText(getString(R.string.permission_required));
            ((TextView) view.findViewById(R.id.unlock_dialog_description)).setText(getString(R.string.to_export_a_file_please_enable_storage_permission_from_settings));
            Button ok = view.findViewById(R.id.dialog_watch_button);
            ok.setText(getString(R.string.ok_button));
            ok.setOnClickListener(new BackingTrackDialogClickListener(this, DEFAULT_RESULT));
            Button cancel = view.findViewById(R.id.dialog_upgrade_button);
            cancel.setVisibility(View.GONE);
            storagePermissionDialog = b2.create();
            storagePermissionDialog.setCancelable(false);
        }
        // Any exception from show() is caught and ignored, leaving the screen as it was.
        try {
            if (storagePermissionDialog != null && !storagePermissionDialog.isShowing())
                storagePermissionDialog.show();
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 with result code 678 triggers the refresh, the same CallbackAction
        // that handlePurchaseEvent runs.
        if (requestCode == 888 && resultCode == 678)
            runOnUiThread(new CallbackAction(3, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 189 matches the request made in onSearchClicked. An empty grantResults array or a
        // first result other than 0 (PERMISSION_GRANTED) shows the explanation dialog; a grant
        // starts the same export pipeline as onSearchClicked.
        if (requestCode == 189) {
            if (grantResults.length <= 0 || grantResults[0] != 0)
                showStoragePermissionDialog();
            else
                Single.fromCallable(new ExportAction(4, this)).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MainPresenter(10, this));
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void refreshAdapter() {
        // Null-guarded because onCreate calls this before buildItems has created the adapter.
        if (adapter != null)
            adapter.refreshLoadingItem();
    }

    public final void updateMenu() {
        // With no access both download items are hidden. With access, a downloaded file retitles
        // the download item to delete_track and shows the delete item; otherwise the item reads as
        // a download. The favorite title follows isFavorite.
        if (downloadMenuItem != null) {
            if (!backingTrack.canBeAccessed()) {
                deleteMenuItem.setVisible(false);
                downloadMenuItem.setVisible(false);
            } else {
                if (backingTrack.isBackingTrackDownloaded(getFilesDir())) {
                    downloadMenuItem.setTitle(getString(R.string.delete_track));
                    downloadMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    deleteMenuItem.setVisible(true);
                } else {
                    deleteMenuItem.setVisible(false);
                    downloadMenuItem.setTitle(getString(R.string.download_curly));
                }
            }
        }
        if (favoriteMenuItem != null)
            favoriteMenuItem.setTitle(getString(backingTrack.isFavorite ? R.string.remove_from_favorites : R.string.add_to_favorites));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadEvent(DownloadEvent event) {
        // Delivered on the main thread by EventBus. Type 10 compares DownloadService.currentFileId
        // with this track, while the other types compare the event's own trackId.
        int eventType = event.type;
        if (eventType == 10) {
            String id = DownloadService.currentFileId;
            if (id != null && id.equals(backingTrack.trackID)) {
                if (adapter != null)
                    adapter.insertTrackPlaceholder(backingTrack);
                // The interstitial is loaded only for tracks whose canBeRewarded is false.
                if (!backingTrack.canBeRewarded)
                    TaggedHolder.getInstance(this).loadInterstitial(this, this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "Backing Track Page", false);
            }
        } else {
            String trackId = event.trackId;
            // Types 11 and 12 are handled the same way: drop the placeholder, refresh the loading
            // row, then retitle the menu because the file's presence may have changed.
            if (eventType == 11) {
                if (trackId != null && trackId.equals(backingTrack.trackID)) {
                    if (adapter != null)
                        adapter.removePlaceholder();
                    refreshAdapter();
                    updateMenu();
                }
            } else if (eventType == 12) {
                if (trackId != null && trackId.equals(backingTrack.trackID)) {
                    if (adapter != null)
                        adapter.removePlaceholder();
                    refreshAdapter();
                    updateMenu();
                }
            } else if (eventType == 13) {
                // The comparison runs from this track's id, so a null event id simply fails to
                // match; this type only removes the placeholder and leaves the menu as it is.
                if (backingTrack.trackID.equals(trackId)) {
                    adapter.removePlaceholder();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePurchaseEvent(PurchaseEvent event) {
        // Already on the main thread, so runOnUiThread runs the action at once rather than posting
        // it.
        runOnUiThread(new CallbackAction(3, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_backing_track_page);
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null)
            backingTrack = intent.getParcelableExtra("backingtrack");
        // Without a track the activity finishes before any view lookup, which is why the overlay
        // methods check for null.
        if (backingTrack == null) {
            finish();
            return;
        }

        rootLayout = findViewById(R.id.rootLayout);
        progressBar = findViewById(R.id.progress_view);
        titleView3 = findViewById(R.id.progress_title);
        subtitleView = findViewById(R.id.progress_label);
        progressOverlay = findViewById(R.id.progress_overlay);
        StatusBarUtils.setStatusBarColor(this, 0);
        setSupportActionBar(findViewById(R.id.toolbar));
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(backingTrack.getTitle());

        // The cover is square, sized to 46% of the screen width; e.g. a 1080px-wide screen gives
        // 496px.
        int size = (int) (BacktrackitApp.instance.getScreenWidth() * 0.46);

        thumbnailView = findViewById(R.id.imgv);
        coverImageView = findViewById(R.id.cover_view);
        coverImageView.getLayoutParams().width = size;
        coverImageView.getLayoutParams().height = size;

        Glide.with(this)
                .asBitmap()
                .load(backingTrack.getAlbumArtId())
                .listener(new ImageLoadCallback(2, this))
                .into(coverImageView);

        refreshAdapter();
        // Overwrites the title set above with a single space; the track title is shown in
        // titleView3 instead.
        collapsingToolbarLayout.setTitle(" ");
        getSupportActionBar().setTitle(" ");
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignore) {
        }
        // Lets content draw behind the system bars, with the bottom inset applied as padding to
        // the adMobView view.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.adMobView));
        titleView3.setText(backingTrack.getTitle());
        // The subtitle joins the formatted key/bpm text and the description with "  |  ", keeping
        // the spans of the formatted part.
        SpannableString keyTitle = MusicUtils.formatTrackTitle(backingTrack.key, backingTrack.bpm, BacktrackitApp.namingConvention, false);
        String description = backingTrack.description;
        SpannableString subtitle = new SpannableString(TextUtils.concat(keyTitle, "  |  ", description));
        subtitleView.setText(subtitle);
        buildItems();
        // Cached performances first, then the network result, which is written back to the cache
        ResponseCache repository = BacktrackitApp.apiRepository;
        String trackID = backingTrack.trackID;
        // E.g. trackID "42" gives the key "backingTrackPerf_42". retry(1) allows a second network
        // attempt after an error.
        String cacheKey = "backingTrackPerf_" + trackID;
        Observable network = repository.service.getBackingTrackPerformances(trackID).retry(1L).map(new ApiResponseMapper(repository, cacheKey, 4)).toObservable();
        // concat subscribes to the network source only after the cache source completes, so cached
        // data reaches DispatchingHandler first; ResultFilter drops some results before delivery,
        // and all work runs on io with delivery on the main thread.
        Observable.concat(Observable.fromCallable(new CacheReader(repository, cacheKey, 0)), network).filter(new ResultFilter(1))
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                .subscribeOn(Schedulers.io())
                .subscribe(new DispatchingHandler(10, this));
        logEvent("Open Backing Track Page");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        // The items are captured before updateMenu, which needs them; MenuTask then runs on io and
        // passes its result to Dispatcher on the main thread.
        this.downloadMenuItem = menu.findItem(R.id.action_download);
        this.deleteMenuItem = menu.findItem(R.id.action_delete);
        this.favoriteMenuItem = menu.findItem(R.id.action_favorite_preview);
        menu.findItem(R.id.action_playlist);
        updateMenu();
        Single.fromCallable(new MenuTask(4, this)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Dispatcher(13, this));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy so no result from that subscription reaches a destroyed
        // activity.
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_download) {
            // The title set by updateMenu decides between deleting and downloading. Deletion
            // removes the file named by getDownloadFileName in getFilesDir, after which updateMenu
            // flips the title back and the placeholder row is cleared.
            if (downloadMenuItem.getTitle().equals(getString(R.string.delete_track))) {
                BackingTrack track = backingTrack;
                FirebaseCrashlytics.getInstance().log("3PreviewActivity:  removeBackingTrack trackID=" + track.trackID);
                try {
                    File file = new File(getFilesDir(), track.getDownloadFileName());
                    if (file.exists())
                        file.delete();
                    MusicUtils2.showToast(this, 0, "Track deleted");
                } catch (Exception e) {
                    MusicUtils2.showToast(this, 0, getString(R.string.error_deleting_track));
                }
                updateMenu();
                refreshAdapter();
                if (adapter != null)
                    adapter.removePlaceholder();
            } else
                this.downloadBackingTrack(backingTrack);
        } else if (item.getItemId() == R.id.action_delete) {
            // The delete item is routed to the inherited handleActionDownloadOrPlay.
            this.handleActionDownloadOrPlay(backingTrack);
        } else if (item.getItemId() == R.id.action_favorite_preview) {
            // Result code 234 is set whichever way the favorite toggles.
            setResult(234);
            // The branch reads the old isFavorite value, so the flag is flipped only after the
            // database work is scheduled. Removal runs SaveFavoriteTask on io without waiting for
            // it.
            if (backingTrack.isFavorite) {
                DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                Single.fromCallable(new SaveFavoriteTask(databaseHelper, backingTrack, 1))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                // A new BackingTrack built from the current one with isFavorite true is saved,
                // while the page's own track is flipped once below.
                BackingTrack favoriteTrack = new BackingTrack(backingTrack);
                favoriteTrack.isFavorite = true;
                databaseHelper.saveTrackInBackground(favoriteTrack);
                addToFavorites(backingTrack);
            }
            backingTrack.isFavorite = !backingTrack.isFavorite;
            updateMenu();
        } else if (item.getItemId() == R.id.action_playlist) {
            MusicUtils.logEvent2(this, "Backing Track Add To Playlist");
            // The playlist dialog receives a one-track list; a new one opens only when no earlier
            // chooserDialog is showing.
            ArrayList<BackingTrack> tracks = new ArrayList<BackingTrack>();
            tracks.add(backingTrack);
            // Only one dialog at a time; it is kept in the chooserDialog field.
            if (chooserDialog == null || !chooserDialog.isShowing()) {
                AddToPlaylistDialog playlistDialog = new AddToPlaylistDialog(this, R.style.DialogNoAnimation);
                playlistDialog.tracks = tracks;
                chooserDialog = playlistDialog;
                playlistDialog.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Matches the placeholder to the download running now: this track's id inserts it, another
        // id removes it, and no id leaves the list unchanged.
        String id = DownloadService.currentFileId;
        if (id != null) {
            if (id.equals(backingTrack.trackID)) {
                if (adapter != null)
                    adapter.insertTrackPlaceholder(backingTrack);
            } else {
                if (adapter != null)
                    adapter.removePlaceholder();
            }
        }
        refreshAdapter();
    }

    @Override
    public final void dismissOverlay() {
        // Same effect as hideOverlay, with the same null guard.
        if (progressOverlay != null) progressOverlay.setVisibility(View.GONE);
    }
}
