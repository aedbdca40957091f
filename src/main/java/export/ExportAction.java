/*
 * Reads the backing track from the activity's private files dir and hands it to MusicUtils for the
 * copy. The returned string names only the destination folder, not the copied file.
 */
package export;

import android.os.Build;
import android.os.Environment;

import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.objects.BackingTrack;

import app.billing.MusicUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Background export; kind 4 copies the track page's downloaded backing track into the music folder
 * under its saved file name and answers the folder's path. A failed copy is thrown, so the
 * observer's error path reports it.
 */
public final class ExportAction implements Callable<String> {
    public final int kind;
    public final Object target;

    public ExportAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String call() throws Exception {
        // target must be a BackingTrackPageActivity; any other type fails here with a
        // ClassCastException, before anything is copied.
        BackingTrackPageActivity activity = (BackingTrackPageActivity) target;
        BackingTrack track = activity.backingTrack;
        // The source is found by the download file name, while the copy gets the saved file name,
        // so the two names can differ.
        File source = new File(activity.getFilesDir(), track.getDownloadFileName());
        MusicUtils.copyToMusicFolder(activity, source, track.getSavedFileName());
        // The same folder copyToMusicFolder writes to.
        File musicDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Backtrackit")
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Reached only after copyToMusicFolder returned without throwing, so a returned path means
        // the copy step ended normally.
        return musicDir.getAbsolutePath();
    }
}
