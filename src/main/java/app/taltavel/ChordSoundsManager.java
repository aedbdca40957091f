/*
 * Tracks chord sound downloads and processes each one when it completes. registerAndDownload
 * records the ChordSounds by id in a shared static map and then starts the download. The single
 * instance registers with EventBus when the class initializes; on the main thread it matches
 * download events back to that map and runs SoundsCallable in the background. The readiness checks
 * look for extracted folders under rootDir, which must be assigned before any of them runs.
 */
package app.taltavel;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.ErrorHandlerFunction;
import app.compat.CompatUtils;
import app.progress.ActivityHolder;
import app.ui2.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.zallatix.backtrackit.taltavel.model.ChordSounds;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.downloadservice.DownloadService;

import downloads.DownloadEvent;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;



import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;


import app.util.FileNameHelper;

import tasks.SoundsCallable;

public final class ChordSoundsManager {
    public static final HashMap<String, ChordSounds> soundsById = new HashMap<>();
    public static File rootDir;
    public static final ChordSoundsManager INSTANCE = new ChordSoundsManager();

    /** The one manager hears every finished download, whichever screen started it. */
    private ChordSoundsManager() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public static void registerAndDownload(AppCompatActivity context, ChordSounds chordSounds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(chordSounds, "chordSounds");
        // The completion handler looks entries up in this map by the event's trackId.
        soundsById.put(chordSounds.getId(), chordSounds);
        DownloadService.startDownload(context, chordSounds);
    }

    public static File getRootDir() {
        File file = rootDir;
        if (file != null) {
            return file;
        }
        // An unassigned rootDir throws UninitializedPropertyAccessException; the throw null only
        // satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("rootDir");
        throw null;
    }

    public static boolean isExtracted(ChordSounds chordSounds) {
        Intrinsics.checkNotNullParameter(chordSounds, "chordSounds");
        File file = new File(getRootDir(), FileNameHelper.concat("extracted-", chordSounds.getDownloadId()));
        if (!file.exists()) {
            return false;
        }
        File[] files = file.listFiles();
        // Sounds count as extracted only when the extracted-<downloadId> folder holds exactly 12
        // entries; a partial extraction or an unreadable folder (a null listing) counts as not
        // extracted.
        return files != null && files.length == 12;
    }

    public static boolean isSoundPackReady(SoundPack soundPack) {
        Intrinsics.checkNotNullParameter(soundPack, "soundPack");
        // Preloaded packs need no download; every other pack needs both its min and its maj sounds
        // extracted.
        if (soundPack.isPreLoadedPack()) {
            return true;
        }
        return isExtracted(soundPack.getMinChordSounds()) && isExtracted(soundPack.getMajChordSounds());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleDownloadEvent(DownloadEvent downloadEvent) {
        ChordSounds sounds;
        Intrinsics.checkNotNullParameter(downloadEvent, "downloadEvent");
        // Only type 11 events for a ChordSounds registered here are handled; all other events are
        // ignored.
        if (downloadEvent.type != 11 || (sounds = soundsById.get(downloadEvent.trackId)) == null) {
            return;
        }
        // The sounds work runs on the IO scheduler and its result is delivered on the scheduler
        // from AndroidSchedulers.
        Single observable = Single.fromCallable(new SoundsCallable(6, sounds)).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        try {
            observable.observeOn(scheduler).subscribe(new ActivityHolder(23, new ResultCallback(1, sounds)), new ActivityHolder(24, new ErrorHandlerFunction(2)));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            CompatUtils.rethrowFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }
}
