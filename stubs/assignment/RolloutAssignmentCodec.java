// Stands in for Crashlytics' JSON codec of rollout assignments (Crashlytics is not served).
package assignment;

import encoding.DataEncoder;

public final class RolloutAssignmentCodec {
    public static final DataEncoder encoder = new DataEncoder();

    private RolloutAssignmentCodec() {
    }
}
