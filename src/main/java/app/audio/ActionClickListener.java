/*
 * Routes a view click to one of many unrelated UI actions, chosen by the integer passed at
 * construction, and applies it to a target object whose expected type depends on that integer.
 * Most actions cast the target, then dismiss a dialog, start an activity, forward the click to a
 * registered listener, or run a background job. Two of those jobs, split-track and song-selection,
 * run through RxJava `Single` pipelines that deliver their results on the Android main thread. The
 * id and the target must be paired correctly by whoever creates the listener, since every branch
 * casts without checking.
 */
package app.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.LocaleList;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.google.android.gms.internal.measurement.M1;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.BTracksPromoActivity;
import com.zallatix.backtrackit.activities.GuitarChordsActivity;
import com.zallatix.backtrackit.activities.GuitarChordsFretboardActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.activities.btrackplaylist.BTracksPlaylistActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumTracksListActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.taltavel.ui.customviews.DownloadProgressView;
import com.zallatix.backtrackit.taltavel.ui.customviews.PreviewPlayerView;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.splittrack.SelectSongActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;
import com.zallatix.backtrackit.splittrack.TrackSplitterPurchaseActivity;

import app.ui.StatusBarUtils;
import app.ui.TaskCallable;
import app.ui.adapter.MultiItemViewHolder;
import app.ui.adapter.TrackLoopViewHolder;
import app.billing.BillingManager;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.database.DatabaseHelper;
import app.database.SplitTrackResultTask;
import app.download.MultiRoleHandler;
import app.progress.ClickActionListener;
import app.drummer.InteractiveDrumTrackFragment;
import app.drummer.DrumTracksListHost;
import app.drummer.PromoClickListener;
import app.home.HomeFragment;
import app.home.adapter.BackingTrackActionListener;
import app.support2.TaggedHolder;
import app.player.TaskDispatcher;
import dialogs.DialogWrapper;
import app.preview.PreviewPlayerHolder;
import viewsupport.PreviewListener;
import store.StorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that runs one of several actions, chosen by the action id, on the given target.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in `onClick`; any value outside 0–28 falls through to the `default`
     * branch.
     */
    public final int actionId;
    /**
     * Cast inside each branch to the type that branch expects, so a target of the wrong type
     * throws `ClassCastException` at click time rather than at construction.
     */
    public final Object target;

    public ActionClickListener(int id, Object target) {
        this.actionId = id;
        this.target = target;
    }

    /**
     * Fixes the action id to 10, so a click only asks the holder's listener for a refresh.
     */
    public ActionClickListener(TrackViewHolder trackViewHolder, BackingTrack track) {
        this.actionId = 10;
        this.target = trackViewHolder;
    }

    /**
     * Each click runs exactly one branch, and no branch checks the target type before casting it.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // Opens a fixed web page in a custom tab; the target must be an `Activity`.
                StatusBarUtils.openCustomTab((Activity)target, "http://dig.ccmixter.org/files/sampleartist/34740");
                break;
            case 1:
                Activity s = (SelectSongActivity)target;

                Intent t = new Intent(Intent.ACTION_GET_CONTENT);
                t.setType("audio/*");
                String[] mimetypes = { "audio/wav", "audio/mpeg", "audio/flac" };

                t.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes );
                t.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 1 is what the activity's result handler must match to receive the
                // chosen file.
                s.startActivityForResult(Intent.createChooser(t, "Select a song"), 1);
                break;
            case 2:
                SplitTrackResultFragment optionsDialog = (SplitTrackResultFragment)target;
                // Only the action view starts the background task, but the dialog is dismissed
                // after a click on any of its views.
                if (view == optionsDialog.actionView) {
                    SplitTracksListActivity listActivity = optionsDialog.activity;
                    SplitTrackResult result = optionsDialog.result;
                    M1 trackListHandler = listActivity.trackListHandler;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    SplitTrackResultTask task = new SplitTrackResultTask(databaseHelper, result, 0);
                    io.reactivex.rxjava3.core.Single source = io.reactivex.rxjava3.core.Single.fromCallable(task);
                    io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                    // The task runs on the scheduler given to `subscribeOn`, and `observeOn` hands
                    // its result to the list handler on the main thread.
                    source.observeOn(scheduler).subscribeOn(Z5.e_2.b).subscribe((io.reactivex.rxjava3.core.SingleObserver) new MultiRoleHandler(1, trackListHandler));
                }
                optionsDialog.dismiss();
                break;
            case 3:
                SplitTracksListActivity internalEvent = (SplitTracksListActivity)target;
                SplitTrackActivity.start(internalEvent);
                break;
            case 4:
                TrackSplitterPurchaseActivity activity = (TrackSplitterPurchaseActivity)target;
                MusicUtils.logEvent2(activity, "Track Splitter User clicked on Buy button");
                // Without loaded product details the click is only logged and no billing flow
                // starts.
                if (activity.productDetails != null) {
                    BillingManager.getInstance(activity)
                            .launchBillingFlow(activity, activity.productDetails);
                }
                break;
            case 5:
                ((AlertDialog)((TaggedHolder)target).obj).dismiss();
                break;
            case 6:
                TrackLoopViewHolder trackLoopViewHolder = (TrackLoopViewHolder)target;
                Object holder = trackLoopViewHolder.extra;
                // Cases 6 to 10 forward the click to the holder's listener only when one is set,
                // so an unbound holder ignores the click.
                if (holder != null) {
                    BackingTrack track=(BackingTrack)trackLoopViewHolder.payload;
                    ((BackingTrackActionListener)holder).onBackingTrackShare(track);
                }
                break;
            case 7:
                // Cases 7 and 8 run the same code, both reporting the holder's item as a playlist
                // click.
                MultiItemViewHolder multiItemViewHolder = (MultiItemViewHolder)target;
                Object extralistener = multiItemViewHolder.listener;
                if (extralistener != null) {
                    BackingTracksPlaylist playlist=(BackingTracksPlaylist)multiItemViewHolder.item;

                    ((BackingTrackActionListener)extralistener).onBackingTracksPlaylistClicked(playlist);
                }
                break;
            case 8:
                MultiItemViewHolder multiItemViewHolder2 = (MultiItemViewHolder)target;
                Object listener = multiItemViewHolder2.listener;
                if (listener != null) {
                    BackingTracksPlaylist playlist = (BackingTracksPlaylist)multiItemViewHolder2.item;
                    ((BackingTrackActionListener)listener).onBackingTracksPlaylistClicked(playlist);
                }
                break;
            case 9:
                MultiItemViewHolder multiItemViewHolder3 = (MultiItemViewHolder)target;
                Object xlistener = multiItemViewHolder3.listener;
                if (xlistener != null) {
                    Musician playlist = (Musician)multiItemViewHolder3.item;

                    ((BackingTrackActionListener)xlistener).onMusicianClicked(playlist);
                }
                break;
            case 10:
                TrackViewHolder trackViewHolder = (TrackViewHolder)target;
                Object flstener = trackViewHolder.listener;
                if (flstener != null) {
                    ((BackingTrackActionListener)flstener).onRefreshRequested();
                }
                break;
            case 11:
                BTracksPromoActivity btracksPromoActivity = (BTracksPromoActivity)target;
                MusicUtils.logEvent2(btracksPromoActivity, "BTrack Promo Play now clicked");
                // Result code 493 tells the launching activity that play was chosen before this
                // screen closes.
                btracksPromoActivity.setResult(493);
                btracksPromoActivity.finish();
                break;
            case 12:
                GuitarChordsActivity guitarChordsActivity = (GuitarChordsActivity)target;
                int keyindex = guitarChordsActivity.keyIndex;
                int chordindex = guitarChordsActivity.chordIndex;
                // Passes the current key and chord indices so the fretboard screen opens on the
                // same chord, with request code 475 for its result.
                Intent intent2 = new Intent((Context)guitarChordsActivity, GuitarChordsFretboardActivity.class);
                intent2.putExtra("keyindex", keyindex);
                intent2.putExtra("chordindex", chordindex);
                guitarChordsActivity.startActivityForResult(intent2, 475);
                break;
            case 13:
                SelectSongsActivity selectSongsActivity = (SelectSongsActivity)target;
                // Progress is shown first and is hidden, if at all, by the handler that receives
                // the result.
                selectSongsActivity.setProgressVisible(true);
                // The callable runs on the IO scheduler and its result reaches `TaskDispatcher` on
                // the main thread.
                io.reactivex.rxjava3.core.Single.fromCallable(new TaskCallable(5, selectSongsActivity)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new TaskDispatcher(12, selectSongsActivity));
                break;
            case 14:
                BTracksPlaylistActivity bTracksPlaylistActivity = (BTracksPlaylistActivity)target;
                List<BackingTrack> playlist = (ArrayList<BackingTrack>)bTracksPlaylistActivity.presenter.tracks;
                // A null or empty playlist does nothing and shows no message.
                if (playlist != null && !playlist.isEmpty()) {
                    FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  playPlaylist");
                    ArrayList<BackingTrack> arr = new ArrayList<BackingTrack>();
                    for (BackingTrack track : playlist) {
                        // Keeps only tracks that are accessible and already downloaded, pointing
                        // each one's path at its local file. For example, out of three tracks with
                        // one locked and one not downloaded, only one is queued.
                        if (track.canBeAccessed()) {
                            if (track.isBackingTrackDownloaded(bTracksPlaylistActivity.getFilesDir())) {
                                track.setPath(track.getDownloadedFilePath(bTracksPlaylistActivity.getFilesDir()));
                                arr.add(track);
                            }
                        }
                    }
                    // A toast appears only when tracks exist but none passed the filter.
                    if (arr.isEmpty()) {
                        MusicUtils2.showToast((Context)bTracksPlaylistActivity, 0, "Please download at least one track.");
                    } else {
                        ((TaskDispatcher)TaskDispatcher.getInstance()).replaceSongs("", arr);
                        MusicService.startPlaySong((Context)bTracksPlaylistActivity, 0);
                    }
                    break;
                }
                break;
            case 15:
                DialogWrapper dialogWrapper = (DialogWrapper)target;
                AppCompatDialog _title = (AlertDialog)dialogWrapper.dialog;
                // The dialog reference may be null when the wrapper has no dialog yet, so it is
                // checked before dismissing.
                if (_title != null) {
                    _title.dismiss();
                }
                break;
            case 16:
                ((PopupWindow)target).dismiss();
                break;
            case 17:
                InteractiveDrumsActivity interactiveDrumsActivity = (InteractiveDrumsActivity)target;
                // Hides the retry button and the empty view before reloading, so the earlier error
                // state does not show while the load is running.
                interactiveDrumsActivity.retryButton.setVisibility(View.GONE);
                interactiveDrumsActivity.emptyView.setVisibility(View.GONE);
                interactiveDrumsActivity.presenter.load();
                break;
            case 18:
                InteractiveDrumTrackFragment interactiveDrumTrackFragment = (InteractiveDrumTrackFragment)target;
                // Only the close button builds the confirmation dialog, and the fragment is
                // dismissed whichever view was clicked.
                if (view == interactiveDrumTrackFragment.closeButton) {
                    DrumTracksListHost callbacks = interactiveDrumTrackFragment.callbacks;
                    InteractiveDrumTrack drumTrack = interactiveDrumTrackFragment.track;
                    // The fragment's callbacks must be this list activity, or the cast fails.
                    InteractiveDrumTracksListActivity interactiveDrumTracksListActivity = (InteractiveDrumTracksListActivity)callbacks;

                    AlertDialog.Builder builder = new AlertDialog.Builder((Context)interactiveDrumTracksListActivity);

                    View dialogLayout = interactiveDrumTracksListActivity.getLayoutInflater().inflate(2131558506, null);

                    builder.setView(dialogLayout);

                    TextView title = dialogLayout.findViewById(2131363014);
                    // The title and the first button use the same string resource, and the message
                    // formats the track's name into its string.
                    title.setText(interactiveDrumTracksListActivity.getString(2131951747));

                    TextView message = dialogLayout.findViewById(2131363013);
                    message.setText(interactiveDrumTracksListActivity.getString(2131951748, new Object[] { drumTrack.name }));

                    Button buttonOne = dialogLayout.findViewById(2131361984);
                    buttonOne.setText(interactiveDrumTracksListActivity.getString(2131951747));
                    // The confirm button hands the track to `ClickActionListener` action 6, and
                    // the second button gets `PromoClickListener` mode 1.
                    buttonOne.setOnClickListener((View.OnClickListener)new ClickActionListener((Activity)interactiveDrumTracksListActivity, 6, drumTrack));

                    Button buttonTwo = dialogLayout.findViewById(2131361972);
                    buttonTwo.setText(interactiveDrumTracksListActivity.getString(2131951706));
                    buttonTwo.setOnClickListener((View.OnClickListener)new PromoClickListener(interactiveDrumTracksListActivity, 1));

                    // The dialog is kept in the activity's field, and `show` is called only when
                    // it is not already showing, so repeated clicks do not stack dialogs.
                    interactiveDrumTracksListActivity.searchDialog = builder.create();
                    interactiveDrumTracksListActivity.searchDialog.setCancelable(true);

                    try {
                        final Dialog dialog = interactiveDrumTracksListActivity.searchDialog;
                        if (dialog != null && !dialog.isShowing()) {
                            interactiveDrumTracksListActivity.searchDialog.show();
                        }
                    } catch (final Exception ex) {
                        // Ignored: the dialog is simply not shown
                    }
                }
                interactiveDrumTrackFragment.dismiss();
                break;
            case 19:
                // The bar's icon listener is private to the library, which handles icon clicks itself.
                break;
            case 20:
                ((com.google.android.material.datepicker.k_2)target).s();
                throw null;
            case 21:
                SongsListActivity songsListActivity = (SongsListActivity)target;
                // Opens the purchase screen with "Songs List" as the source label.
                PurchaseActivity.launchPurchase(songsListActivity, "Songs List", false);
                break;
            case 22:
                DownloadProgressView downloadProgressView = (DownloadProgressView)target;
                Context context = downloadProgressView.getContext();
                // With no context the click does nothing, and the download is not cancelled.
                if (context != null) {
                    M.f_2 locales;
                    // On API 33 and later, the app locales come from the `locale` system service;
                    // if that service is absent, a default locale value is used.
                    if (Build.VERSION.SDK_INT >= 33) {
                        final Object systemService = context.getSystemService("locale");
                        if (systemService != null) {
                            LocaleList localeList = androidx.core.app.g_2.a(systemService);
                            locales = new M.f_2(new M.g_2(localeList));
                        } else {
                            locales = M.f_2.b;
                        }
                    } else {
                        locales = M.f_2.a(androidx.core.app.e_2.e(context));
                    }
                    Context context2 = context;
                    // Before API 33 the app locales are applied to the context by hand
                    if (Build.VERSION.SDK_INT <= 32 && !locales.a.a.isEmpty()) {
                        Configuration configuration = new Configuration(context.getResources().getConfiguration());
                        configuration.setLocales(locales.a.a);
                        context2 = context.createConfigurationContext(configuration);
                    }
                    // The toast is shown through the original context but its text is looked up
                    // through `context2`, so the message follows the app's locale even below API
                    // 33.
                    MusicUtils2.showToast(context,0, context2.getString(2131952232));
                    // Cancels whichever download the service currently marks as active, not one
                    // chosen by this view.
                    DownloadService.startCancelDownload(context,DownloadService.currentFileId);
                }
                break;
            case 23:
                PreviewListener listener2 = ((PreviewPlayerView)target).listener;
                if (listener2 != null) {
                    // The preview listener must be a `StoreActivity`; that cast is outside the
                    // `try`, so a different listener type is not caught.
                    StorePresenter presenter = ((StoreActivity)listener2).presenter;
                    try {
                        MediaPlayer mediaPlayer = presenter.mediaPlayer;
                        // Stops playback if a player exists, then hides the preview; errors are
                        // printed rather than rethrown.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        StoreActivity storeText = presenter.view;
                        if (storeText != null) {
                            storeText.hidePreview();
                        }
                        break;
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        break;
                    }
                }
                break;
            case 24:
                ((StoreActivity)target).finish();
                break;
            case 25:
                // Case 25 expects a `Context` as target, while case 26 expects a `View` and uses
                // its context to open the same page.
                StatusBarUtils.openCustomTab((Context)target, "https://musicstax.com");
                break;
            case 26:
                StatusBarUtils.openCustomTab(((View)target).getContext(), "https://musicstax.com");
                break;
            case 27:
                HomeFragment homeFragment = (HomeFragment)target;
                // Same pattern as case 17: status views are hidden before `load(true)` starts the
                // reload.
                homeFragment.retryButton.setVisibility(View.GONE);
                homeFragment.statusText.setVisibility(View.GONE);
                homeFragment.presenter.load(true);
                break;
            case 28:
                PreviewPlayerHolder previewPlayerHolder = (PreviewPlayerHolder)target;
                MediaPlayer mediaPlayer2 = previewPlayerHolder.mediaPlayer;
                if (mediaPlayer2 != null) {
                    // Toggles playback, and the button then shows the action the next tap will
                    // take: the play icon after pausing, the pause icon after starting.
                    if (mediaPlayer2.isPlaying()) {
                        previewPlayerHolder.mediaPlayer.pause();
                        previewPlayerHolder.playButton.setImageDrawable(previewPlayerHolder.playDrawable);
                        break;
                    } else {
                        previewPlayerHolder.mediaPlayer.start();
                        previewPlayerHolder.playButton.setImageDrawable(previewPlayerHolder.pauseDrawable);
                        break;
                    }
                }
                break;
            case 29:
            default:
                // Every unknown id lands here as well, so a wrong id with any other target type
                // fails on this cast.
                y3.d_2 clearableEditorDialog = (y3.d_2)target;
                EditText input = clearableEditorDialog.i;
                // Clears the input's text and then calls `q()`, but only when the input exists;
                // with a null input the click does nothing.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableEditorDialog.q();
                    break;
                }
                break;
        }
    }
}
