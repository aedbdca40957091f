/*
 * Converts a RolloutsState into RolloutAssignment records and stores them in the controller's
 * RolloutAssignmentList, capping each variantId at 256 characters. The list update runs under the
 * list's monitor. When the update returns true, the resulting assignments are written by the
 * diskWrite worker instead of the calling thread.
 */
package app.crashlytics;

import app.audio.DispatchRunnable;

import assignment.RolloutAssignment;
import assignment.RolloutAssignmentCodec;

import android.util.Log;

import collections.CollectionUtils;

import encoding.DataEncoder;

import d4.c_2;

import rollouts.RolloutAssignmentList;

import rolloutstate.RolloutAssignmentEntry;
import rolloutstate.RolloutAssignmentValue;
import rolloutstate.RolloutsState;

import workers.CrashlyticsWorkers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RolloutStateUpdater {
    public final c_2 controller;

    public RolloutStateUpdater(c_2 controller) {
        this.controller = controller;
    }

    public final void updateRollouts(RolloutsState rolloutState) {
        c_2 persister = controller;
        HashSet set = rolloutState.rolloutAssignments;
        // Capacity comes from the set size through sizeOrDefault. Iteration follows the HashSet,
        // so the order of the records is not defined.
        ArrayList assignments = new ArrayList(CollectionUtils.sizeOrDefault(set));
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            RolloutAssignmentValue entryRolloutState = (RolloutAssignmentValue) ((RolloutAssignmentEntry) iterator.next());
            String parameter = entryRolloutState.parameter;
            String rolloutId = entryRolloutState.rolloutId;
            String variantId = entryRolloutState.variantId;
            String templateVersion = entryRolloutState.templateVersion;
            long addedAt = entryRolloutState.addedAt;
            DataEncoder encoder = RolloutAssignmentCodec.encoder;
            // Longer variant ids are cut to their first 256 characters, so 300 characters become
            // 256; the other fields pass through unchanged.
            if (variantId.length() > 256) {
                variantId = variantId.substring(0, 256);
            }
            assignments.add(new RolloutAssignment(parameter, rolloutId, variantId, templateVersion, addedAt));
        }
        RolloutAssignmentList epState = (RolloutAssignmentList) persister.rolloutsState;
        // Locking on the list keeps the update and the getAssignments read together, so no other
        // block synchronized on it runs between them.
        synchronized (epState) {
            // Disk work is scheduled only when update returns true; otherwise nothing is written.
            if (((RolloutAssignmentList) persister.rolloutsState).update(assignments)) {
                List mut = ((RolloutAssignmentList) persister.rolloutsState).getAssignments();
                app.audio.DispatchRunnable runnable = new app.audio.DispatchRunnable(persister, 13, mut);
                ((CrashlyticsWorkers) persister.x).diskWrite.submit(runnable);
            }
        }
        // Priority 3 is Log.DEBUG. The message is logged whether or not anything was written.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
