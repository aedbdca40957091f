// Stand-in for the Firebase measurement SDK's stored app record (internal, not served).
package app.worker;

public final class AppRecord {
    public final String appId;
    private final String instanceId;

    public AppRecord(String appId, String instanceId) {
        this.appId = appId;
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
