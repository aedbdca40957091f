/*
 * Extracts the whole archive tree with its entry folders, and deletes the zip only after every
 * entry was written, so a failure leaves the zip for another attempt. An existing output folder is
 * reused, and files in it are overwritten.
 */
package tasks;

import app.taltavel.ChordSoundsManager;

import com.zallatix.backtrackit.data.Downloadable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Background work for chord sounds. Kind 6 unzips a finished chord-sounds download (saved by
 * DownloadService under its download id in the root dir) into "extracted-<download id>" next to
 * it, and returns whether that worked.
 */
public final class SoundsCallable implements Callable {
    public final int kind;
    public final Object target;

    public SoundsCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        Downloadable sounds = (Downloadable) this.target;
        File root = ChordSoundsManager.getRootDir();
        File zipFile = new File(root, sounds.getDownloadId());
        File outDir = new File(root, "extracted-" + sounds.getDownloadId());
        if (!outDir.exists() && !outDir.mkdirs()) {
            return Boolean.FALSE;
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" that would
                // land outside outDir stops the extraction with false. The separator suffix keeps
                // a sibling folder such as "extracted-12" from passing as inside "extracted-1".
                if (!out.getCanonicalPath().startsWith(outDir.getCanonicalPath() + File.separator)) {
                    return Boolean.FALSE;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry may come before any entry for its folder, so parent folders are created
                // for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        // Skipped whenever a step throws or an entry is rejected, since both leave before this
        // line.
        zipFile.delete();
        return Boolean.TRUE;
    }
}
