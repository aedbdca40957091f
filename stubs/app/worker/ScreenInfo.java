// Stand-in for the Firebase measurement SDK screen record (internal, not served).
package app.worker;

public final class ScreenInfo {
    public final String screenClass;
    public final String screenName;
    public final long screenId;

    public ScreenInfo(String screenClass, String screenName, long screenId) {
        this.screenClass = screenClass;
        this.screenName = screenName;
        this.screenId = screenId;
    }
}
