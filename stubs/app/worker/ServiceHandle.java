// Stand-in for a Firebase measurement SDK internal (not served): a handle that lets other parts reach the upload service.
package app.worker;

public final class ServiceHandle {
    public final UploadService service;

    public ServiceHandle(UploadService service) {
        this.service = service;
    }
}
