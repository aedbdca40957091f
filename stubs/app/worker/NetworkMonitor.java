// Stand-in for a Firebase measurement SDK internal (not served): network state for uploads.
package app.worker;

public final class NetworkMonitor extends UploadComponent {
    public NetworkMonitor(UploadService service) {
        super(service);
    }
}
