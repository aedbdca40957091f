/*
 * Dispatches many unrelated view clicks through a single listener class, choosing the behaviour
 * from an integer action code. Target and payload are stored untyped and cast inside each case, so
 * the code the caller passes must match the runtime types it supplies, or the click throws
 * ClassCastException. Most branches forward the click to an adapter's listener or to an activity.
 * Others do the work here: deleting downloaded drum files, running a playlist database task on
 * RxJava schedulers, or driving the sound-pack store flow. Codes 0 to 11 have their own branches,
 * and every other code takes the default branch.
 */
package app.progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.media3.common.PlaybackParameters;

import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.ChordsProgressionActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.SelectedKeyActivity;
import com.zallatix.backtrackit.activities.drummer.DrummerActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumTracksListActivity;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.ExportFileItem;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.Section;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.ChordAdapter2;
import app.home.adapter.HomeAdapter;
import app.home.adapter.SongAdapter;
import app.ui.adapter.ChordsViewHolder;
import app.ui.adapter.GenreHolder;
import app.database.DatabaseHelper;
import app.database.PlaylistTask;
import app.download.MultiRoleHandler;
import app.audio.MainPresenter;
import app.drummer.DrummerPlaybackListener;
import app.taltavel.ChordSoundsManager;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.ui.StatusBarUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import store.StoreAdapter;
import store.StorePresenter;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import app.dialogs.DialogCallback;
import app.dialogs.DialogCallbackHost;
import app.listeners.ViewClickDelegate;

import java.io.File;
import java.util.LinkedHashMap;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value outside 0 to 11 falls through to the default branch.
     */
    public final int action;
    /**
     * The object the click acts on, such as an activity, adapter, view holder, picker or dialog
     * host, depending on the action.
     */
    public final Object target;
    /**
     * Extra data for the chosen branch, such as a URL string, a model object or a presenter. It
     * may be ignored, as in case 1.
     */
    public final Object payload;

    public ClickActionListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.action) {
            case 0:
                int none = SingingExerciseActivity.NONE;
                SingingExerciseActivity singingExerciseActivity = (SingingExerciseActivity) target;
                singingExerciseActivity.getClass();
                MusicUtils.logEvent2(singingExerciseActivity, "User clicked on tutorial button for singing exercise");
                // The payload must be a String for this branch. The event is logged before the tab
                // opens.
                StatusBarUtils.openCustomTab(singingExerciseActivity, (String) payload);
                return;
            case 1:
                ChordsViewHolder chordsViewHolder = (ChordsViewHolder) target;
                BackingTrackActionListener backingTrackActionListener = chordsViewHolder.listener;
                // A holder with no listener attached turns the click into a no-op.
                if (backingTrackActionListener != null) {
                    BackingTrack backingTrack = ((ExportFileItem) payload).backingTrack;
                    // The payload's backing track is read, but the listener call takes no
                    // argument.
                    backingTrackActionListener.onSearchClicked();
                    return;
                }
                return;
            case 2:
                ((BackingTrackActionListener) ((GenreHolder) target).clickHandler).onDrumGenreClicked((InteractiveDrumGenre) payload);
                return;
            case 3:
                int chordsNone = ChordsProgressionActivity.INITIAL_INDEX;
                Chord chord = (Chord) payload;
                ChordsProgressionActivity chordsProgressionActivity = (ChordsProgressionActivity) target;
                // The popup is anchored on the activity's content layout and shows the payload
                // chord.
                chordsProgressionActivity.showChordPopup(chordsProgressionActivity.contentLayout, chord);
                return;
            case 4:
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) target;
                // The floating menu is dismissed before the database work starts, so it closes
                // immediately and does not wait for the task.
                playlistsActivity.fabItem.dismiss();
                DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                databaseHelper.getClass();
                PlaylistTask playlistTask = new PlaylistTask(databaseHelper, (Playlist) payload, 0);
                Single callableSource = Single.fromCallable(playlistTask);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // subscribeOn applies to the subscription no matter where it sits in the chain, so
                // the callable runs on the IO scheduler. observeOn moves the result to the main
                // thread before the handler, created with code 13 and bound to the activity,
                // receives it.
                callableSource.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe((io.reactivex.rxjava3.core.SingleObserver) new MultiRoleHandler(13, playlistsActivity));
                return;
            case 5:
                ((NumberPicker) target).setValue(20);
                MainPresenter mainPresenter = (MainPresenter) payload;
                DrummerActivity drummerActivity = (DrummerActivity) mainPresenter.target;
                DrummerPlaybackListener drummerPlaybackListener = drummerActivity.playerHolder;
                drummerPlaybackListener.getClass();
                // Speed and pitch of 1.0 return the player to normal playback.
                PlaybackParameters playbackParameters = new PlaybackParameters(1.0f, 1.0f);
                drummerPlaybackListener.player.setPlaybackParameters(playbackParameters);
                drummerActivity.bpmRange = 20;
                return;
            case 6:
                InteractiveDrumTracksListActivity interactiveDrumTracksListActivity = (InteractiveDrumTracksListActivity) target;
                interactiveDrumTracksListActivity.searchDialog.dismiss();
                int[] minorScale = MusicUtils2.naturalMinorScale;
                File filesDir = interactiveDrumTracksListActivity.getFilesDir();
                InteractiveDrumTrack interactiveDrumTrack = (InteractiveDrumTrack) payload;
                String downloadedFilePath = interactiveDrumTrack.getDownloadedFilePath(filesDir);
                // A null path means there is no downloaded file, so only the extracted folder is
                // removed. The return value of delete() is ignored, so a failed delete is silent.
                if (downloadedFilePath != null) {
                    new File(downloadedFilePath).delete();
                }
                MusicUtils2.deleteRecursively(new File(filesDir, interactiveDrumTrack.getExtractedFolderName()));
                // The adapter is refreshed after both deletions so rows can redraw with the
                // track's new download state.
                interactiveDrumTracksListActivity.trackAdapter.notifyDataSetChanged();
                return;
            case 7:
                Context context = ((ChordAdapter2) target).activity;
                // With no activity attached to the adapter, the click does nothing.
                if (context != null) {
                    Intent intent = new Intent(context, SelectedKeyActivity.class);
                    Chord chord2 = (Chord) payload;
                    // The "key" extra joins the chord's root and scale. The title uses the
                    // app-wide naming convention, so it follows the current settings choice.
                    intent.putExtra("key", chord2.root + chord2.scale);
                    intent.putExtra("title", chord2.getDisplayName(BacktrackitApp.namingConvention));
                    context.startActivity(intent);
                    return;
                }
                return;
            case 8:
                SongAdapter songAdapter = (SongAdapter) target;
                ((BackingTrackActionListener) songAdapter.listener).onBackingTrackShare((BackingTrack) payload);
                return;
            case 9:
                HomeAdapter homeAdapter = (HomeAdapter) target;
                ((BackingTrackActionListener) homeAdapter.listener).onBackingTrackShare((BackingTrack) payload);
                return;
            case 10:
                HomeAdapter sectionAdapter = (HomeAdapter) target;
                sectionAdapter.getClass();
                Section section = (Section) payload;
                ((BackingTrackActionListener) sectionAdapter.listener).onPairSelected(section.id, section.bottomText);
                return;
            case 11:
                SoundPack soundPack = (SoundPack) payload;
                StoreAdapter soundPackClickListener = (StoreAdapter) target;
                soundPackClickListener.getClass();
                new LinkedHashMap<>().put("soundPack", soundPack.getTitle());
                StoreActivity storeActivity = soundPackClickListener.activity;
                storeActivity.getClass();
                StorePresenter storePresenter = storeActivity.presenter;
                // If the store activity's presenter was never initialised, this throws an
                // UninitializedPropertyAccessException naming "presenter" instead of continuing.
                if (storePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                StoreActivity storeActivity2 = storePresenter.view;
                // When the presenter has no attached view, the click does nothing, and
                // selectedPack is left unchanged.
                if (storeActivity2 != null) {
                    // The pack is recorded as selected before the branch, so it stays set while a
                    // download runs.
                    storePresenter.selectedPack = soundPack;
                    ChordSoundsManager chordSoundsManager = ChordSoundsManager.INSTANCE;
                    // A pack that is already ready is returned to the calling screen as the
                    // "selected_soundpack" extra with result code 2, and the store closes.
                    if (ChordSoundsManager.isSoundPackReady(soundPack)) {
                        Activity activity = storePresenter.view;
                        if (activity != null) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("selected_soundpack", soundPack); // put the object directly
                            activity.setResult(2, intent2);
                            activity.finish();
                        }
                    } else {
                        Context context2 = storePresenter.view;
                        if (context2 != null) {
                            // The toast text is a formatted string resource that receives the pack
                            // title.
                            MusicUtils2.showToast(context2, 1, context2.getString(2131951809, soundPack.getTitle()));
                        }
                        StoreActivity storeActivity3 = storePresenter.view;
                        // The notification permission is requested only on API level 33 or later,
                        // only when the check result is non-zero (not granted), and only when no
                        // rationale should be shown.
                        if (storeActivity3 != null && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(storeActivity3, "android.permission.POST_NOTIFICATIONS") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(storeActivity3, "android.permission.POST_NOTIFICATIONS")) {
                            storeActivity3.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                        // Minor and major chord sounds are registered for download separately,
                        // minor first.
                        ChordSoundsManager.registerAndDownload(storeActivity2, soundPack.getMinChordSounds());
                        ChordSoundsManager.registerAndDownload(storeActivity2, soundPack.getMajChordSounds());
                    }
                }
                return;
            default:
                DialogCallback dialogCallback = (DialogCallbackHost) target;
                ((ViewClickDelegate) payload).onClick(view);
                dialogCallback.onAction(1);
                return;
        }
    }
}
