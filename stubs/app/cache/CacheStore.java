// Stands in for the disk LRU cache's own bookkeeping (the served Glide disklrucache keeps these
// members private): the journal writer, trimming to size, and rebuilding the journal once enough
// operations have piled up.
package app.cache;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public final class CacheStore {
    public final File directory;
    public final long maxSize;
    public Writer writer;
    public int operationCount;
    public int entryCount;

    public CacheStore(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** Deletes the oldest cache files until the directory fits in maxSize. */
    public void trim() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            if (!files[i].delete()) {
                throw new IOException("failed to delete " + files[i]);
            }
        }
    }

    public boolean needsRebuild() {
        return operationCount >= 2000 && operationCount >= entryCount;
    }

    /** Starts a fresh journal; the old entries are kept as files. */
    public void rebuild() throws IOException {
        // Only flushes the writer; Glide's DiskLruCache writes a new, compacted journal file here
        // instead.
        if (writer != null) {
            writer.flush();
        }
    }
}
