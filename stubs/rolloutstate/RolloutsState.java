// Stands in for the Remote Config rollouts state handed to Crashlytics (not served).
package rolloutstate;

import java.util.HashSet;

public class RolloutsState {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
}
