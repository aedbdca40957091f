/*
 * Runs either a deferred pause report or the last step of an event upload, picked by type. Type 0,
 * which ActivityLifecycleRunnable posts two seconds after a pause, wraps itself in a
 * TaskRunnable(12) and posts it to the SessionTracker's scheduler. Other types delete sent events
 * and identifys up to given ids from the client's storage, clear the uploading flag, then either
 * post another runnable to the worker while the store still holds more than one batch, or reset
 * the schedule.
 */
package app.worker;

import app.session.PreferencesHolder;
import app.tasks.TaskRunnable;
import app.amplitude.AnalyticsClient;
import app.tracking.EventStore;
import app.tracking.WorkerThread;

/**
 * Type 0 hands a report task to the scheduler; other types finish an event upload.
 */
public final class ReportRunnable implements Runnable {

    public final int type;
    public final Object target;
    /**
     * For type 0 this is the wall-clock time at pause; for other types it is the last sent event
     * id, negative meaning none.
     */
    public final long first;
    /**
     * For type 0 this is the pause event time; for other types it is the last sent identify id,
     * negative meaning none.
     */
    public final long second;

    public ReportRunnable(Object target, long first, long second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                WorkScheduler scheduler = ((SessionTracker) ((PreferencesHolder) this.target).tracker).getScheduler();
                TaskRunnable task = new TaskRunnable(12);
                // The posted task holds this runnable as its owner.
                task.owner = this;
                scheduler.post(task);
                return;
            }
            default: {
                long eventsId = this.first;
                AnalyticsClient client = (AnalyticsClient) this.target;
                if (eventsId >= 0L) {
                    EventStore store = client.storage;
                    // Each removal locks the store, and the two tables are removed from
                    // separately.
                    synchronized (store) {
                        store.removeUpTo("events", eventsId);
                    }
                }
                long identifysId = this.second;
                if (identifysId >= 0L) {
                    EventStore store = client.storage;
                    synchronized (store) {
                        store.removeUpTo("identifys", identifysId);
                    }
                }
                // The flag is cleared before the count check, so a follow-up post can start a new
                // upload.
                client.uploading.set(false);
                // More than batchSize is required: with a batch size of 30, 31 stored entries post
                // another run while 30 resets the schedule.
                if (client.storage.count() > client.batchSize) {
                    WorkerThread worker = client.worker;
                    com.android.billingclient.api.q_2 retry = new com.android.billingclient.api.q_2(9, this);
                    // The worker thread is started before its handler is used.
                    worker.ensureStarted();
                    worker.handler.post(retry);
                } else {
                    client.scheduled = false;
                    // With no backlog the interval falls back to its default value.
                    client.interval = client.defaultInterval;
                }
                return;
            }
        }
    }
}
