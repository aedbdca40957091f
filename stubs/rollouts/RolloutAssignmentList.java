// Stands in for Crashlytics' in-memory list of rollout assignments (Crashlytics is not served):
// update keeps at most 128 and tells whether anything changed.
package rollouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolloutAssignmentList {
    private final List assignments = new ArrayList();

    public synchronized boolean update(List newAssignments) {
        List kept = newAssignments.size() > 128 ? newAssignments.subList(0, 128) : newAssignments;
        if (assignments.equals(kept)) {
            return false;
        }
        assignments.clear();
        assignments.addAll(kept);
        return true;
    }

    public synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList(assignments));
    }
}
