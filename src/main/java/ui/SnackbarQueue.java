/*
 * Singleton that holds at most one current and one next snackbar record; each record reaches its
 * target through callback.get(), which may return null. Targets report their events here. onShown
 * starts a delayed timeout message on the main-looper handler, the timeout dismisses the target,
 * and onDismissed then promotes the next record. Every state change happens under lock, and
 * handleTimeout takes the lock too, because it runs from the handler.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.snackbar.SnackbarTarget;
import app.snackbar.TimeoutRecord;

/**
 * Shows one snackbar at a time: the current one until its timeout, then the one queued next.
 */
public final class SnackbarQueue {
    /**
     * The handler callback treats only this message code as a timeout and returns false for any
     * other.
     */
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    /**
     * Used for any duration that is not positive, not LENGTH_SHORT and not indefinite, such as
     * LENGTH_LONG.
     */
    private static final int LONG_DURATION_MS = 2750;

    private static SnackbarQueue instance;

    public final Object lock = new Object();
    /**
     * Bound to the main looper, so handleTimeout always runs on the main thread, whichever thread
     * scheduled the timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != MSG_TIMEOUT) {
            return false;
        }
        handleTimeout((TimeoutRecord) message.obj);
        return true;
    });
    public TimeoutRecord currentRecord;
    public TimeoutRecord nextRecord;

    public static synchronized SnackbarQueue getInstance() {
        if (instance == null) {
            instance = new SnackbarQueue();
        }
        return instance;
    }

    /**
     * Compares by identity; a null target or a cleared reference is never current.
     */
    public boolean isCurrent(SnackbarTarget target) {
        synchronized (lock) {
            return currentRecord != null && target != null && currentRecord.callback.get() == target;
        }
    }

    public void dismiss(SnackbarTarget target, int event) {
        synchronized (lock) {
            // Java monitors are reentrant, so isCurrent can take lock again here; dismissing only
            // asks the target to go, and the record slots are cleared later through onDismissed.
            if (isCurrent(target)) {
                cancelTimeout(currentRecord, event);
            } else if (nextRecord != null && nextRecord.callback.get() == target) {
                cancelTimeout(nextRecord, event);
            }
        }
    }

    public void onShown(SnackbarTarget target) {
        synchronized (lock) {
            if (isCurrent(target)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void onDismissed(SnackbarTarget target) {
        synchronized (lock) {
            if (isCurrent(target)) {
                // Current is cleared before showNext so the queued record can take its place; a
                // dismissed target that is not current changes nothing.
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    /** Makes the queued record current and shows it; a record whose snackbar is gone is dropped. */
    public void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            SnackbarTarget target = currentRecord.callback.get();
            if (target != null) {
                target.show();
            } else {
                // If the promoted record's target is gone, the slot is left empty and no further
                // record is tried.
                currentRecord = null;
            }
        }
    }

    /** Asks the record's snackbar to go away; false when the snackbar no longer exists. */
    public boolean cancelTimeout(TimeoutRecord record, int event) {
        SnackbarTarget target = record.callback.get();
        if (target == null) {
            return false;
        }
        // Timeout messages carry the record as obj, so removing by record drops that record's
        // pending timeout.
        handler.removeCallbacksAndMessages(record);
        target.dismiss(event);
        return true;
    }

    public void scheduleTimeout(TimeoutRecord record) {
        // Indefinite snackbars never get a timeout message.
        if (record.durationMs == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        int durationMs = LONG_DURATION_MS;
        // For example, a duration of 4000 waits 4000 ms, LENGTH_SHORT waits 1500 ms and
        // LENGTH_LONG falls through to 2750 ms.
        if (record.durationMs > 0) {
            durationMs = record.durationMs;
        } else if (record.durationMs == BaseTransientBottomBar.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        // Any earlier timeout for this record is removed first, so a repeated onShown restarts the
        // countdown instead of adding a second one.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    void handleTimeout(TimeoutRecord record) {
        synchronized (lock) {
            // A record that was replaced or cleared after scheduling is ignored; event 2 is passed
            // on to the target's dismiss.
            if (currentRecord == record || nextRecord == record) {
                cancelTimeout(record, 2);
            }
        }
    }
}
