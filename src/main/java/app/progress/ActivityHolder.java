/*
 * Implements several callback interfaces so that one object can serve as an activity-result,
 * reward, native-ad, Rx, number-picker or file-picker callback. Whoever creates it picks the kind
 * and passes the object the callback acts on. Each method casts request to the type its kind
 * expects, so an instance passed to a callback that does not match its kind fails with
 * ClassCastException. No method tests kind; only the interface method the caller invokes decides
 * which path runs.
 */
package app.progress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.PlaybackParameters;

import app.audio.MainPresenter;
import app.prefs.PreferencesHolder;
import app.ui2.RewardedAdLoader;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.nativead.NativeAd;
import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.backtrackit.activities.AlbumPageActivity;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;
import com.zallatix.backtrackit.activities.drummer.DrummerActivity;
import com.zallatix.backtrackit.objects.NativeAdItem;
import com.zallatix.backtrackit.taltavel.model.SoundPack;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callback that serves several unrelated callers, selected by {@code kind}, on the object held in
 * {@code request}.
 * 8: only carries the ad request through the consent dispatch (read back as {@code request}).
 * 14: native ad for the album page. 15: reward of the unlock dialog's rewarded ad.
 * 17: pairs the loaded playlist songs with their playlist. 18: folder picker of the settings.
 * 22: result of the sound-pack store. 23/24: Rx consumers handing the value to a Kotlin function.
 * 27: tempo picker of the drummer.
 */
public final class ActivityHolder implements ActivityResultCallback<ActivityResult>, OnUserEarnedRewardListener,
        NativeAd.OnNativeAdLoadedListener, Function, Consumer, NumberPicker.OnValueChangeListener,
        DialogSelectionListener {
    public final int kind;
    public final Object request;

    public ActivityHolder(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }

    /**
     * Kind 22: result code 2 carries the sound pack chosen in the store; it becomes the looper's
     * pack, its chord types fill the rows and the progression is rebuilt with its sounds. Any
     * other result leaves the pack.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // The sound-pack store reports back to the chord-progression screen held in request.
        TaltaVelActivity activity = (TaltaVelActivity) this.request;
        Intent data = activityResult.getData();
        // Any result code other than 2, or a result with no data, returns before the activity is
        // touched.
        if (activityResult.getResultCode() != 2 || data == null) {
            return;
        }
        // getParcelableExtra gives null when the extra is absent, and that case also ends without
        // changes.
        SoundPack soundPack = (SoundPack) data.getParcelableExtra("selected_soundpack");
        if (soundPack == null) {
            return;
        }
        // The pack is set on both the activity and its looper player so that playback and the
        // header use the same pack.
        activity.setMSoundPack(soundPack);
        activity.looperPlayer.soundPack = soundPack;
        activity.getMDownloadProgressView().setChordSoundsIds(soundPack.getChordSounds());
        activity.bindSoundPackHeader();
        // The rows offer the new pack's chord types: they are built again from the preset, as
        // after a download.
        activity.setMChords(soundPack.getChords());
        // Preset 0 and four slots are set before the old rows are cleared, so ensureChordRows
        // builds the rows from a fresh state instead of the old pack's rows.
        activity.setPresetIndex(0);
        activity.chordSlotCount = 4;
        activity.getMChordsContainer().removeAllViews();
        activity.ensureChordRows(true);
        ((Spinner) activity.findViewById(2131362581)).setSelection(3, false);
        activity.rebuildChordProgression(true);
    }

    /**
     * Kind 15: watching the rewarded ad unlocks the download of the page's track.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // request is the RewardedAdLoader, not the activity; the page activity and its track are
        // reached through it.
        BackingTrackPageActivity activity = ((RewardedAdLoader) this.request).activity;
        activity.downloadBackingTrack(activity.backingTrack);
    }

    /**
     * Kind 14: the loaded ad is added as the last row of the album's list; an album screen that is
     * already closing destroys it instead.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AlbumPageActivity album = (AlbumPageActivity) this.request;
        // A screen that is finishing, destroyed or without an adapter gets the ad destroyed, so
        // the ad is not kept for a list that will not show it.
        if (album.isFinishing() || album.isDestroyed() || album.adapter == null) {
            nativeAd.destroy();
            return;
        }
        NativeAdItem item = new NativeAdItem();
        item.nativeAd = nativeAd;
        album.adapter.addItem(item);
        // A full notify redraws every row, not only the appended ad.
        album.adapter.notifyDataSetChanged();
    }

    /**
     * Kind 17: the playlist's songs are passed on together with the playlist (first).
     */
    @Override
    public final Object apply(Object songs) {
        // With playlist P held in request and loaded songs S, the result is Pair(P, S).
        return new Pair(this.request, songs);
    }

    /**
     * Kinds 23 (value) and 24 (error): the value is handed to the held Kotlin function.
     */
    @Override
    public final void accept(Object value) {
        ((Function1) this.request).invoke(value);
    }

    /**
     * Kind 27: the picked tempo (an index into the drummer's bpm options) is applied at once as a
     * playback speed relative to the track's own bpm.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // request is a MainPresenter whose target is the drummer screen.
        DrummerActivity activity = (DrummerActivity) ((MainPresenter) this.request).target;
        // For example, option "120" on a track of 100 bpm gives speed 1.2, and pitch stays at 1.0;
        // parseFloat throws NumberFormatException if an option is not numeric.
        float bpm = Float.parseFloat(activity.bpmOptions[newVal]);
        activity.playerHolder.player.setPlaybackParameters(new PlaybackParameters(bpm / activity.track.bpm, 1.0f));
        // The picker index is stored, not the parsed bpm.
        activity.bpmRange = newVal;
    }

    /**
     * Kind 18: the chosen folders are left out of the song scan from now on (pref "ignoredpaths",
     * read by SongFetchHelper), and the settings screen asks its caller to reload the songs.
     */
    public final void onSelectedFilePaths(String[] paths) {
        SettingsActivity settingsActivity = (SettingsActivity) this.request;
        SharedPreferences preferences = PreferencesHolder.getInstance(settingsActivity).preferences;
        JSONArray ignoredPaths;
        try {
            // Stored text that is not valid JSON is replaced with an empty array, so the chosen
            // paths become the only ignored ones.
            ignoredPaths = new JSONArray(PreferencesHolder.getInstance(settingsActivity).getIgnoredPathsJson());
        } catch (JSONException e) {
            ignoredPaths = new JSONArray();
        }
        // Paths are appended without checking the stored ones, so picking the same folder twice
        // stores it twice.
        for (String path : paths) {
            ignoredPaths.put(path);
        }
        preferences.edit().putString("ignoredpaths", ignoredPaths.toString()).apply();
        // The extra is only placed on resultIntent here; the settings screen hands that intent
        // back to its caller.
        settingsActivity.resultIntent.putExtra("refreshsonglist", true);
    }
}
