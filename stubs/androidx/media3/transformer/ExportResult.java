// Stand-in for media3-transformer's ExportResult (media3-transformer is not served): the size of
// the file an export wrote.
package androidx.media3.transformer;

public final class ExportResult {
    public final long fileSizeBytes;

    ExportResult(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }
}
