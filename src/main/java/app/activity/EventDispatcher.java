/*
 * Acts as a kind-selected callback carrying two untyped payloads, first and second; each interface
 * method casts them to the types its branch needs. The branches cover: forwarding media analytics
 * events to listeners; running one realtime config connection and deciding whether to reconnect;
 * loading a batch of persisted transport events with their metadata from SQLite; deleting events
 * and recording drop counts; saving config fetch status; debouncing tempo changes; and checking
 * billing preconditions before submitting a purchase-token request. The caller must pair the
 * payload types with the kind the invoked method expects, or a ClassCastException follows.
 */
package app.activity;

import analytics.BillingEvents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.i;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.billing.BillingManager;

import callbacks.ResultDispatcher;

import collections.Store;

import com.android.billingclient.api.m_2;
import com.android.billingclient.api.p;
import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRegistrar;

import config.ConfigCache;
import config.ConfigFetchManager;
import config.ConfigFetcher;
import config.ConfigStorage;
import config.ExperimentConfig;

import delays.DelayedTask;

import errors.ServerException;
import errors.ThrottleException;

import runtime.TransportContext;
import runtime.PendingEvent;
import runtime.EventBuilder;

import functions.Action;

import listeners.ValueChangeListener;

import metrics.DropReason;

import operations.Request;

import persistence.DatabaseFunction;
import persistence.EventAttribute;
import eventstore.EventStore;
import persistence.PersistedEvent;

import app.ralrerix.KeyTempoPopup;
import app.ralrerix.TempoChangeAction;

import transport.Priority;

import com.android.billingclient.api.BillingResult;

import n2.g_2;

import services.BoundServiceHelper;
import services.ServiceRegistry;

import setup.ConfigTarget;
import setup.Configurator;

import signals.CancelListener;

import sync.Transaction;

import tasks.AsyncResult;
import tasks.ChangeListener;
import tasks.Completable;
import tasks.ResultListener;
import tasks.TaskContinuation;

import timeouts.TimeoutHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventDispatcher implements ComponentRegistrar, ChangeListener, TaskContinuation, CancelListener,
        Configurator, Action, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Transaction, DatabaseFunction,
        ValueChangeListener, ResultListener {
    public final int kind;
    /**
     * Payload whose meaning depends on kind and method: an event time, a fetcher, an event store,
     * a popup, a manager or a key.
     */
    public final Object first;
    /**
     * Second payload, cast per branch in the same way as first.
     */
    public final Object second;

    public EventDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the instance that then() handles in its default branch, which removes key from the
     * registry's pending requests.
     */
    public EventDispatcher(ServiceRegistry registry, String key) {
        this.kind = 25;
        this.second = registry;
        this.first = key;
    }

    @Override
    public void invoke(Object object) {
        AnalyticsListener listener = (AnalyticsListener) object;
        // Kinds 9 to 18 forward the event time and payload to the matching listener method. Kind
        // 12 and every other unlisted kind use the CueGroup overload of onCues, while kind 16 uses
        // the List overload.
        switch (kind) {
            case 9:
                listener.onPlaybackParametersChanged((AnalyticsListener.EventTime) first, (PlaybackParameters) second);
                return;
            case 10:
                listener.onTrackSelectionParametersChanged((AnalyticsListener.EventTime) first, (TrackSelectionParameters) second);
                return;
            case 11:
                listener.onAvailableCommandsChanged((AnalyticsListener.EventTime) first, (Player.Commands) second);
                return;
            case 13:
                listener.onAudioAttributesChanged((AnalyticsListener.EventTime) first, (AudioAttributes) second);
                return;
            case 14:
                listener.onMetadata((AnalyticsListener.EventTime) first, (Metadata) second);
                return;
            case 15:
                listener.onTracksChanged((AnalyticsListener.EventTime) first, (Tracks) second);
                return;
            case 16:
                listener.onCues((AnalyticsListener.EventTime) first, (List) second);
                return;
            case 17:
                listener.onDeviceInfoChanged((AnalyticsListener.EventTime) first, (DeviceInfo) second);
                return;
            case 18:
                listener.onVideoSizeChanged((AnalyticsListener.EventTime) first, (VideoSize) second);
                return;
            default:
                listener.onCues((AnalyticsListener.EventTime) first, (CueGroup) second);
                return;
        }
    }

    @Override
    public void invoke(Object object, FlagSet flagSet) {
        AnalyticsListener listener = (AnalyticsListener) object;
        // Hands the collector, player, listener and flags to the shared dispatch routine when
        // listener iteration finishes.
        app.analytics.CollectorEvents.dispatch((DefaultAnalyticsCollector) first, (Player) second, listener, flagSet);
    }

    /**
     * Opens the realtime connection; afterwards the connection is closed and either
     * a reconnect is scheduled or, for a non-retryable status, the failure is reported.
     */
    private Object fetchConfigWithRetry(Completable completable) {
        // Expects first to be the fetcher and second to be the task that produced the
        // HttpURLConnection.
        ConfigFetcher fetcher = (ConfigFetcher) first;
        AsyncResult result = (AsyncResult) second;
        fetcher.getClass();
        // Stays null when the task failed or getResponseCode threw. The finally block treats null
        // as retryable.
        Integer responseCode = null;
        HttpURLConnection connection = null;
        try {
            // Turns a failed task into an IOException so it takes the same log, close and retry
            // path as a connection error.
            if (!result.isSuccessful()) {
                throw new IOException(result.getException());
            }
            synchronized (fetcher) {
                // The connecting flag is guarded by the fetcher's monitor. It is true only while
                // this attempt runs and is cleared in finally.
                fetcher.connecting = true;
            }
            connection = (HttpURLConnection) result.getResult();
            int code = connection.getResponseCode();
            responseCode = code;
            // On status 200 the retry budget is reset to 8 and backoff is cleared before the
            // stream starts listening.
            if (code == 200) {
                synchronized (fetcher) {
                    fetcher.retriesRemaining = 8;
                }
                fetcher.storage.setBackoff(0, ConfigStorage.NO_BACKOFF);
                fetcher.openStream(connection).listen();
            }
        } catch (IOException e) {
            // Connection errors are only logged here; whether to reconnect is decided in finally.
            Log.d("FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
            ConfigFetcher.closeConnection(connection);
            synchronized (fetcher) {
                fetcher.connecting = false;
            }
            // Example: a failed task leaves responseCode null, so retryable is true and the
            // failure is recorded with the current time before a reconnect is scheduled.
            boolean retryable = responseCode == null || ConfigFetcher.isRetryableStatus(responseCode);
            if (retryable) {
                fetcher.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                fetcher.onRetryableFailure(new Date(currentTimeMillis));
            }
            // Only a non-retryable status other than 200 ends in onConnectionFailed. Every other
            // outcome, including a 200 connection whose stream has returned, schedules a
            // reconnect.
            if (!retryable && responseCode.intValue() != 200) {
                String message = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        responseCode);
                // For 403 the generic message is replaced by the text read from the server's error
                // stream.
                if (responseCode.intValue() == 403) {
                    message = ConfigFetcher.readErrorMessage(connection.getErrorStream());
                }
                new ServerException(responseCode.intValue(), 0, message);
                fetcher.onConnectionFailed();
            } else {
                fetcher.scheduleReconnect();
            }
        }
        // Returns a result built from null, whatever the connection outcome.
        return com.bumptech.glide.d_2.r(null);
    }

    @Override
    public void onCancel() {
        ((Request) first).cancel();
        ((i) second).run();
    }

    @Override
    public Object apply(Object object) {
        // Loads up to loadBatchSize events for the query's own priority, then tops up from the
        // other priorities. Example: with a batch size of 200 and 150 events loaded, the next
        // priority supplies at most 50, and the loop stops once remaining reaches 0.
        SQLiteDatabase database = (SQLiteDatabase) object;
        EventStore store = (EventStore) first;
        EventStore.Config config = store.config;
        int batchSize = config.loadBatchSize;
        TransportContext query = (TransportContext) second;
        ArrayList list = store.loadEvents(database, query, batchSize);
        // Fill the remaining batch with events of the other priorities
        for (Priority priority : Priority.values()) {
            // Skips the query's own priority, whose events were loaded first.
            if (priority != query.priority) {
                int size = list.size();
                int remaining = config.loadBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(database, query.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds the selection from the loaded ids. Example: ids 3, 7 and 9 give event_id IN
        // (3,7,9), with a comma after every id except the last.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < list.size(); index++) {
            builder.append(((PersistedEvent) list.get(index)).id);
            if (index < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows by event id, creating a set the first time each id appears.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new EventAttribute(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            // Events with no metadata rows are left in the list unchanged.
            if (!map.containsKey(event.id)) {
                continue;
            }
            EventBuilder recordBuilder = event.event.toBuilder();
            long id = event.id;
            for (EventAttribute attribute : (Set<EventAttribute>) map.get(id)) {
                recordBuilder.addMetadata(attribute.name, attribute.value);
            }
            PendingEvent record = recordBuilder.build();
            // Replaces the element in place through the iterator, so batch order is kept and no
            // ConcurrentModificationException occurs.
            iterator.set(new PersistedEvent(id, event.query, record));
        }
        return list;
    }

    @Override
    public void configure(ConfigTarget target) {
        ((Configurator) first).configure(target);
        ((Configurator) second).configure(target);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 builds a LibraryVersion named by first, with a value derived from the context
        // according to the kind of the DispatchingCallback in second. Every other kind wraps
        // another registrar's create in a trace section.
        switch (kind) {
            case 0: {
                    Context context = (Context) container.get(Context.class);
                    String value;
                    switch (((DispatchingCallback) this.second).kind) {
                        case 18: {
                            ApplicationInfo applicationInfo = context.getApplicationInfo();
                            // A missing ApplicationInfo gives an empty string, because
                            // LibraryVersion rejects a null version.
                            value = applicationInfo == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        case 19: {
                            ApplicationInfo applicationInfo = context.getApplicationInfo();
                            value = applicationInfo == null ? "" : String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        case 20: {
                            // Checks tv, watch, auto and embedded in that order, so the first
                            // matching feature wins. A device with none of them gives an empty
                            // string.
                            value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "")));
                            break;
                        }
                        default: {
                            String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                            // Covers every other inner kind. A null installer name becomes an
                            // empty string; otherwise the name is passed through
                            // FirebaseCommonRegistrar.a.
                            value = installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                    }
                    return new LibraryVersion((String) this.first, value);
                }
            default: {
                    // The finally block ends the trace section even when create throws, so begin
                    // and end calls stay paired.
                    String sectionName = (String) this.first;
                    ComponentFactory componentFactory = (ComponentFactory) this.second;
                    try {
                        Trace.beginSection(sectionName);
                        return componentFactory.registrar.create(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }

    @Override
    public void onValueChanged(int value) {
        // Debounces tempo changes, so only the last change in a burst is applied. Example: three
        // changes within delayMs cancel the first two posts, and only the third TempoChangeAction
        // runs.
        KeyTempoPopup keyTempoPopup = (KeyTempoPopup) this.first;
        String[] values = (String[]) this.second;
        TempoChangeAction tempoChangeAction = new TempoChangeAction(values, value, keyTempoPopup);
        Runnable pendingTask = keyTempoPopup.hideRunnable;
        Handler handler = keyTempoPopup.handler;
        // Debounce: replace any pending change with the latest one
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        DelayedTask delayedTask = new DelayedTask(4, tempoChangeAction);
        handler.postDelayed(delayedTask, keyTempoPopup.delayMs);
        // Stores the new task so the next change can cancel it; the field acts as the single
        // pending-task slot.
        keyTempoPopup.hideRunnable = delayedTask;
    }

    @Override
    public void onResult(Completable completable) {
        ((BoundServiceHelper) this.first).complete((Intent) this.second);
    }

    @Override
    public Object execute() {
        // Kind 20 deletes the given event ids, skipping the statement when the iterable is empty.
        // Every other kind records one drop count per map entry.
        switch (kind) {
            case 20: {
                    EventStore eventStore = (EventStore) ((g_2) this.first).c;
                    eventStore.getClass();
                    Iterable ids = (Iterable) this.second;
                    if (ids.iterator().hasNext()) {
                        String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                        eventStore.getDatabase().compileStatement(statement).execute();
                    }
                    return null;
                }
            default: {
                    g_2 helper = (g_2) this.first;
                    helper.getClass();
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                        // Widens each Integer count to long; every entry is recorded with the same
                        // drop reason under its own key.
                        long count = ((Integer) entry.getValue()).intValue();
                        DropReason reason = DropReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((EventStore) helper.c).recordDropped(count, reason, key);
                    }
                    return null;
                }
        }
    }

    @Override
    public Object then(Completable completable) {
        // Kind 2 saves the fetch outcome, kind 3 starts a fetch with 0L and the headers, and kind
        // 4 runs the realtime connection. Every other kind removes the pending-request key.
        switch (kind) {
            case 2: {
                    ConfigFetchManager manager = (ConfigFetchManager) this.first;
                    Date fetchTime = (Date) this.second;
                    manager.getClass();
                    if (completable.isSuccessful()) {
                        ConfigStorage storage = manager.storage;
                        synchronized (storage.lock) {
                            // On success the status is -1 and the fetch time is saved. A
                            // ThrottleException stores 2 and any other exception stores 1, while a
                            // failure with a null exception leaves preferences untouched. Each
                            // write holds storage.lock.
                            storage.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                        }
                    }
                    else {
                        Exception exception = completable.getException();
                        if (exception != null) {
                            if (exception instanceof ThrottleException) {
                                ConfigStorage storage = manager.storage;
                                synchronized (storage.lock) {
                                    storage.preferences.edit().putInt("last_fetch_status", 2).apply();
                                }
                            }
                            else {
                                ConfigStorage storage = manager.storage;
                                synchronized (storage.lock) {
                                    storage.preferences.edit().putInt("last_fetch_status", 1).apply();
                                }
                            }
                        }
                    }
                    // Returns the same completable, so later steps see the original success or
                    // failure.
                    return completable;
                }
            case 3: {
                    HashMap headers = (HashMap) this.second;
                    return ((ConfigFetchManager) this.first).fetch(completable, 0L, headers);
                }
            case 4: {
                    return this.fetchConfigWithRetry(completable);
                }
            default: {
                    ServiceRegistry serviceRegistry = (ServiceRegistry) this.second;
                    String key = (String) this.first;
                    // Removes the key under the registry's monitor, so this change is serialized
                    // with other synchronized access to pendingRequests. The task is passed on
                    // unchanged.
                    synchronized (serviceRegistry) {
                        ((Store) serviceRegistry.pendingRequests).remove(key);
                        return completable;
                    }
                }
        }
    }

    @Override
    public AsyncResult mapResult(Object object) {
        // Stores a completed result holding config as the cached task under the cache's monitor,
        // then returns a separate completed result holding the same config.
        ConfigCache cache = (ConfigCache) this.first;
        ExperimentConfig config = (ExperimentConfig) this.second;
        Void unused = (Void) object;
        synchronized (cache) {
            cache.cachedTask = com.bumptech.glide.d_2.r(config);
        }
        return com.bumptech.glide.d_2.r(config);
    }

    @Override
    public void run() {
        ResultDispatcher dispatcher = new ResultDispatcher(4);
        com.android.billingclient.api.BillingClientImpl client = (com.android.billingclient.api.BillingClientImpl) ((BillingManager) this.first).billingClient;
        if (!client.isReady()) {
            com.android.billingclient.api.d_2 logger = client.f;
            BillingResult billingResult = m_2.j;
            logger.t(BillingEvents.create(2, 3, billingResult));
            dispatcher.deliver(billingResult);
        } else {
            com.android.billingclient.api.a_2 params = (com.android.billingclient.api.a_2) this.second;
            if (TextUtils.isEmpty(params.v)) {
                com.google.android.gms.internal.play_billing.m_2.e("BillingClient",
                        "Please provide a valid purchase token.");
                com.android.billingclient.api.d_2 logger = client.f;
                BillingResult billingResult = m_2.g;
                logger.t(BillingEvents.create(26, 3, billingResult));
                dispatcher.deliver(billingResult);
            } else if (!client.l) {
                com.android.billingclient.api.d_2 logger = client.f;
                BillingResult billingResult = m_2.b;
                logger.t(BillingEvents.create(27, 3, billingResult));
                dispatcher.deliver(billingResult);
            } else if (client.g(new p(client, params, dispatcher, 2), 30000L,
                    new TimeoutHandler(client, dispatcher, 12, false), client.d()) == null) {
                BillingResult billingResult = client.f();
                client.f.t(BillingEvents.create(25, 3, billingResult));
                dispatcher.deliver(billingResult);
            }
        }
    }
}
