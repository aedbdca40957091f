// Stand-in for the Firebase measurement SDK app metadata of a request (internal, not served).
package app.worker;

public final class RequestInfo {
    public String appId;
    public String packageName;
    public String consentData;

    public RequestInfo(String appId, String packageName, String consentData) {
        this.appId = appId;
        this.packageName = packageName;
        this.consentData = consentData;
    }
}
