/*
 * Extraction runs only when the extracted folder is missing, so later calls reuse its files. If
 * unzipping fails, the partly filled folder is deleted so the next call extracts again. The
 * listing is then sorted, taken in pairs, and used to replace the track's two arrays. Returns
 * false rather than throwing when the folder cannot be made or holds fewer than two files.
 */
package tasks;

import app.billing.MusicUtils2;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Background work for an activity. Kind 7 prepares the DrummerActivity's track: it unzips the
 * downloaded archive (kept in the files dir under its download id) into the track's extracted
 * folder, then fills statesArr and statesFilesPaths from the audio files, two per state in name
 * order. Returns whether the track can be played.
 */
public final class ActivityCallable implements Callable {
    public final int kind;
    public final Object target;

    public ActivityCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        DrummerActivity activity = (DrummerActivity) this.target;
        InteractiveDrumTrack track = activity.track;
        File filesDir = activity.getFilesDir();
        File outDir = new File(filesDir, track.getExtractedFolderName());
        if (!outDir.exists()) {
            if (!outDir.mkdirs()) {
                return Boolean.FALSE;
            }
            byte[] buffer = new byte[8192];
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(filesDir, track.getDownloadId())))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // Only the last name part of each entry is kept, so archive subfolders are
                    // flattened into outDir.
                    File out = new File(outDir, new File(entry.getName()).getName());
                    // Names starting with a dot are skipped, which also drops "." and ".." as well
                    // as hidden files, so no entry lands outside outDir.
                    if (entry.isDirectory() || out.getName().startsWith(".")) {
                        continue;
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        int n;
                        // read returns -1 at the end of the current entry, which ends this loop;
                        // the outer getNextEntry then moves on to the next entry.
                        while ((n = zip.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
            } catch (Exception e) {
                // Removing the partial folder matters because extraction is skipped whenever
                // outDir exists.
                MusicUtils2.deleteRecursively(outDir);
                throw e;
            }
        }
        File[] files = outDir.listFiles();
        if (files == null || files.length < 2) {
            return Boolean.FALSE;
        }
        // Files sort by path name: "verse_1.mp3" comes before "verse_2.mp3", so both parts of a
        // state sit next to each other.
        Arrays.sort(files);
        // An odd file count leaves out the last file; for example, 5 files give 2 states and 4
        // paths.
        int count = files.length / 2;
        String[] states = new String[count];
        String[] paths = new String[count * 2];
        for (int i = 0; i < count; i++) {
            paths[i * 2] = files[i * 2].getAbsolutePath();
            paths[i * 2 + 1] = files[i * 2 + 1].getAbsolutePath();
            // "verse_1.mp3" and "verse_2.mp3" give the state "verse".
            String name = files[i * 2].getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            // Trailing spaces, underscores, hyphens and digits are removed; "intro 2" gives
            // "intro".
            String state = name.replaceAll("[\\s_\\-0-9]+$", "");
            // A name made only of digits would strip to empty, so the raw name is kept; "01" stays
            // "01".
            states[i] = state.isEmpty() ? name : state;
        }
        track.statesArr = states;
        track.statesFilesPaths = paths;
        return Boolean.TRUE;
    }
}
