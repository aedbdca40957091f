// Stand-in for the Firebase measurement SDK event utilities as the deep-link code names them
// (internal, not served): a deep link counts as new unless it was seen with the same timestamp.
package app.worker;

public class AnalyticsUtils {
    public final Object owner;
    private String lastDeepLink;
    private double lastTimestamp;

    public AnalyticsUtils(Object owner) {
        this.owner = owner;
    }

    public final synchronized boolean isNewDeepLink(String deepLink, double timestamp) {
        if (deepLink.equals(this.lastDeepLink) && timestamp == this.lastTimestamp) {
            return false;
        }
        this.lastDeepLink = deepLink;
        this.lastTimestamp = timestamp;
        return true;
    }
}
