// Stand-in for a Firebase measurement SDK internal (not served): the upload times.
package app.worker;

public final class UploadState extends UploadComponent {
    public final StoredTimestamp lastUploadTime = new StoredTimestamp();

    public UploadState(UploadService service) {
        super(service);
    }
}
