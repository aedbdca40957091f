// Stand-in for WorkManager's SystemForegroundDispatcher internals (package-private in the library):
// the work specs whose constraints are tracked while work runs in the foreground.
package app.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ForegroundDispatcher {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecsById = new HashMap<>();
    public final Set<WorkSpec> trackedSpecs = new LinkedHashSet<>();
    public final WorkConstraintsTracker constraintsTracker;

    public ForegroundDispatcher(WorkConstraintsTracker constraintsTracker) {
        this.constraintsTracker = constraintsTracker;
    }
}
