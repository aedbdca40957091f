// Stand-in for a Firebase Remote Config internal (not served): the end of the fetch backoff.
package app.remoteconfig;

import java.util.Date;

public final class BackoffMetadata {
    public final int failures;
    public final Date backoffEndTime;

    public BackoffMetadata(int failures, Date backoffEndTime) {
        this.failures = failures;
        this.backoffEndTime = backoffEndTime;
    }
}
