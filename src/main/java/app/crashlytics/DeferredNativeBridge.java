/*
 * Stands in for a native session bridge that becomes usable later. Opening a session is not
 * forwarded to a delegate; it is queued on the DeferredDispatcher as an OpenSessionHandler.
 * Queries read the AtomicReference delegate. While it holds null they answer with an empty file
 * provider or false, and once a delegate is set they forward to it.
 */
package app.crashlytics;

import app.progress.ActivityHolder;

import deferred.DeferredDispatcher;

import app.compat.SessionMetadata;

import app.util.FileNameHelper;

import nativesession.OpenSessionHandler;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeBridge implements NativeSessionBridge {

    /**
     * Shared fallback that getSessionFiles returns while no delegate is present.
     */
    public static final EmptySessionFileProvider noOp = new EmptySessionFileProvider();
    /**
     * Starts as null. It is read on every query, so a delegate stored from another thread is seen
     * without locking.
     */
    public final AtomicReference delegate = new AtomicReference<>(null);
    public final DeferredDispatcher dispatcher;

    /**
     * The constructor queues its own work item before returning, so that item is queued ahead of
     * any openSession request made on this instance.
     */
    public DeferredNativeBridge(DeferredDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // queue a handler that receives this bridge
        dispatcher.dispatch(
                new app.progress.ActivityHolder(12, this));
    }

    @Override
    public void openSession(final String sessionId, final long timestamp, final SessionMetadata ctx) {
        final String message = FileNameHelper.concat("Deferring native open session: ", sessionId);

        // Priority 2 is Log.VERBOSE, so the message is written only when verbose logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // The id, timestamp and metadata are captured in the work item, so the open can run later
        // with the values passed now.
        OpenSessionHandler workItem = new OpenSessionHandler(sessionId, timestamp, ctx);
        dispatcher.dispatch(workItem);
    }

    @Override
    public SessionFileProvider getSessionFiles(String sessionId) {
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) delegate.get();
        if (nativeSessionBridge == null) {
            return noOp;
        }
        return nativeSessionBridge.getSessionFiles(sessionId);
    }

    @Override
    public boolean isReady() {
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) delegate.get();
        // False while no delegate is set, whatever the session state.
        return nativeSessionBridge != null && nativeSessionBridge.isReady();
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }
}
