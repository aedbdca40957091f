// Stand-in for a Firebase measurement SDK internal (not served): a part of the upload service that counts itself in when initialized.
package app.worker;

public class UploadComponent {
    public final UploadService service;
    public boolean initialized;

    public UploadComponent(UploadService service) {
        this.service = service;
    }

    public void initialize() {
        if (!initialized) {
            initialized = true;
            service.registeredCount++;
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
