// Stand-in for WorkManager's internal WorkConstraintsTracker (library internal): tracks which work ids have their constraints met; the stand-in's entries carry no constraints.
package app.constraints;

import android.content.Context;

import app.workmodel.WorkEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConstraintsChecker {
    private final Set<String> ids = new HashSet<>();

    public ConstraintsChecker(Context context, Object taskExecutor, Object callback) {
    }

    public void replaceAll(List<WorkEntry> entries) {
        ids.clear();
        for (WorkEntry entry : entries) {
            ids.add(entry.id);
        }
    }

    /**
     * Any replaced id counts as met; WorkManager checks each constraint controller.
     */
    public boolean areAllMet(String id) {
        return ids.contains(id);
    }
}
