// Stand-in for the Firebase measurement SDK upload status of a queued batch (internal, not served).
package app.worker;

public final class BatchUpload {
    public final long rowId;
    public final int status;
    public final long associatedRowId;

    public BatchUpload(long rowId, int status, long associatedRowId) {
        this.rowId = rowId;
        this.status = status;
        this.associatedRowId = associatedRowId;
    }
}
