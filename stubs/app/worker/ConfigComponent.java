// Stand-in for a Firebase measurement SDK internal (not served): the upload config part.
package app.worker;

public final class ConfigComponent extends UploadComponent {
    public final int kind;

    public ConfigComponent(UploadService service, int kind) {
        super(service);
        this.kind = kind;
    }
}
