// Stand-in for a Firebase measurement SDK internal (not served): the upload queue.
package app.worker;

public final class UploadQueue extends UploadComponent {
    public UploadQueue(UploadService service) {
        super(service);
    }
}
