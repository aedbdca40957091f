/*
 * Adapts many single-method callback interfaces onto one small object: the constructor stores an
 * int kind and an Object target, and each interface method casts target to the collaborator it
 * needs and delegates to it. Five methods (accept, apply, onComplete, runDatabaseTask and run)
 * switch on kind to choose among several collaborators, while the rest ignore kind and assume a
 * single target type. The work covers media extraction and track selection, billing and UI
 * callbacks, a gzip JSON upload over HttpURLConnection, event-store maintenance in SQLite and a
 * registration result check. The instance holds no state beyond its two final fields, so whoever
 * builds it must pair each kind with a target of the matching type; a target of the wrong type
 * fails at the cast when the callback runs.
 */
package androidx.media3.exoplayer.trackselection;

import captions.CueConsumer;

import handlers.EventHandler;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import app.tasks.BackgroundTask;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import messaging.RegistrationRpc;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;

import app.ui2.ResultCallback;

import retrofit2.Response;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.p;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import app.media.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import app.media.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import app.media.SubtitleExtractor;
import app.media.DefaultTrackSelector;

import app.billing.PurchaseCallback;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.audio.ErrorHandlerFunction;
import app.songs.SongComparator;
import app.ralrerix.KeyShiftAction;
import app.ralrerix.KeyTempoPopup;
import app.ralrerix.BaseAnalysisPopup;
import app.ralrerix.SearchDialogFragment;
import app.handlers.ErrorConsumer;
import app.home.HomeFragment;
import app.home.LibraryFragment;
import app.home.MusicToolsFragment;
import app.ui.StatusBarUtils;
import analytics.ComponentAdapter;
import store.StorePresenter;
import app.prefs.PreferencesHolder;
import presenters.SongsListPresenter;
import presenters.HomePresenter;
import com.android.billingclient.api.BillingResult;
import androidx.appcompat.widget.Toolbar;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.g2_2;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;
import com.zallatix.backtrackit.objects.CachedAPIResponse;
import com.zallatix.backtrackit.data.ResponseCache;

import cct.BatchedRequest;
import cct.LogResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import eventstore.CleanupStore;
import eventstore.ClientHealthStore;
import eventstore.EventStore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import push.MessagingIntents;
import push.MessagingTask;

import coroutines.DeferredJob;
import coroutines.JobBase;

import completion.CompletionHandler;
import app.billing.BillingManager;
import purchase.PurchaseFragment;
import soundpacks.SoundPacksResponse;
import transport.CctBackend;
import encoding.DataEncoder;
import json.EncoderConfig;
import json.JsonWriterContext;
import encoders.EncodingException;
import delays.DelayedTask;
import metrics.ClientMetrics;
import metrics.DropReason;
import cursors.CursorCallback;
import scheduling.UploadScheduler;
import scheduling.WorkInitializer;
import runtime.TransportContext;
import storage.DatabaseTask;
import controls.ValueChangeListener;

/**
 * An instance is only usable through the interfaces whose cast of target matches the object it was
 * built with; every other method is inert for that instance and would throw at its cast if
 * invoked.
 */
public final class a_2 implements DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer, PurchaseCallback, io.reactivex.rxjava3.functions.Consumer, EventHandler, DatabaseTask, Function, Action, ValueChangeListener, OnApplyWindowInsetsListener, CallbackToFutureAdapter.Resolver, Toolbar.OnMenuItemClickListener, NativeAd.OnNativeAdLoadedListener, OnCompleteListener, Continuation, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by accept, apply, onComplete, runDatabaseTask and run; each of these sends any
     * value not listed in its switch to its default branch, so an unexpected kind silently takes
     * the default path.
     */
    public final int kind;
    /**
     * The collaborator each callback delegates to; its runtime type must match what the invoked
     * method (and, where used, the kind) casts it to.
     */
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Purchase results are handed to the purchase screen's handler so they are processed on that
     * handler's thread, not the billing caller's.
     */
    @Override
    public void onResult(BillingResult billingResult, List purchases) {
        PurchaseFragment fragment = (PurchaseFragment) this.target;
        fragment.handler.post(new BackgroundTask(fragment, billingResult, purchases));
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        switch (this.kind) {
            case 4:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) value);
                return;
            case 5:
                ((CueConsumer) this.target).onCues((CuesWithTiming) value);
                return;
            case 15:
                ((ResultCallback) this.target).invoke(value);
                return;
            // Every kind other than 4, 5 and 15 lands here, so target must then be an
            // ErrorHandlerFunction.
            default:
                ((ErrorHandlerFunction) this.target).invoke(value);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 7: {
                Response response = (Response) value;
                ResponseCache responseCache = (ResponseCache) this.target;
                responseCache.getClass();
                SoundPacksResponse soundPacks;
                try {
                    // The body is read into a single string because it can only be consumed once;
                    // the same text is both parsed and cached.
                    String json = ((ResponseBody) response.body()).string();
                    soundPacks = (SoundPacksResponse) responseCache.gson.fromJson(json, SoundPacksResponse.class);
                    // Caching happens only after fromJson returns, so a read failure leaves the
                    // previous cache entry in place.
                    ResponseCache.cacheResponse(new CachedAPIResponse("soundpacks", json));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On an I/O failure the caller still gets a result, an empty sound-pack list,
                    // rather than an error.
                    soundPacks = new SoundPacksResponse(new ArrayList<>());
                } finally {
                    // The body is closed on both the success and failure paths; the null checks
                    // cover responses that carry no body.
                    if (response != null && response.body() != null) {
                        ((ResponseBody) response.body()).close();
                    }
                }
                return soundPacks;
            }
            default: {
                List list = (List) value;
                SongsListActivity songsListActivity = (SongsListActivity) ((SongsListPresenter) this.target).view;
                songsListActivity.getClass();
                boolean sortAlphabetically = ((SharedPreferences) PreferencesHolder.getInstance(songsListActivity).preferences)
                        .getBoolean("sortalphabetically", false);
                // Sorts the incoming list in place and returns that same list; the comparator's
                // mode comes from the "sortalphabetically" preference, which is false when unset.
                Collections.sort(list, new SongComparator(sortAlphabetically));
                return list;
            }
        }
    }

    /**
     * Posts one gzip-compressed JSON batch and condenses the outcome into a g2_2 of (status code,
     * redirect URL or null, next-request millis); connection and encoding failures become status
     * codes instead of exceptions.
     */
    public g2_2 sendRequest(p request) throws IOException {
        CctBackend backend = (CctBackend) this.target;
        String requestTag = "TRuntime." + "CctTransportBackend";
        // Level 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for this
        // tag.
        boolean loggable = Log.isLoggable(requestTag, 4);
        URL url = (URL) request.w;
        if (loggable) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeoutMs);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; a 301, 302 or 307 is handed back to the caller
        // together with its Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The request body is always gzip-compressed to match this header, and Accept-Encoding
        // lets the server reply with gzip, which is handled when the response is read.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        Object apiKey = request.y;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", (String) apiKey);
        }
        // The nested try blocks close the gzip stream and then the connection's output stream,
        // attaching any close failure as suppressed to the original exception, the same as
        // try-with-resources.
        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    DataEncoder encoder = backend.encoder;
                    BatchedRequest batchedRequest = (BatchedRequest) request.x;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    EncoderConfig config = encoder.config;
                    JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders,
                            config.fallbackEncoder, config.ignoreNulls);
                    context.add(batchedRequest);
                    context.finish();
                    // The BufferedWriter is never closed, so this flush is what pushes the
                    // buffered JSON into the gzip stream before its close writes the trailer.
                    context.writer.flush();
                } catch (Throwable th) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
                gzipOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            no.nordicsemi.android.support.v18.scanner.b_2.r("CctTransportBackend",
                    "Couldn't open connection, returning with 500", e);
            return new g2_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            no.nordicsemi.android.support.v18.scanner.b_2.r("CctTransportBackend",
                    "Couldn't encode request, returning with 400", e);
            return new g2_2(400, null, 0L);
        }
        // Reading the status sits outside the try, so an IOException here propagates to the caller
        // instead of becoming a code.
        int responseCode = connection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        String statusTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        no.nordicsemi.android.support.v18.scanner.b_2.q("CctTransportBackend", "Content-Type: %s",
                connection.getHeaderField("Content-Type"));
        no.nordicsemi.android.support.v18.scanner.b_2.q("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = connection.getHeaderField("Location");
            return new g2_2(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status is returned as is, with no redirect URL and a next-request time
        // of 0.
        if (responseCode != 200) {
            return new g2_2(responseCode, null, 0L);
        }
        InputStream inputStream = connection.getInputStream();
        g2_2 result;
        try {
            InputStream responseStream;
            // The response is decompressed only when the server labels it gzip. For example, a
            // gzip 200 reply whose parsed nextRequestMillis is 60000 returns (200, null, 60000).
            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                responseStream = new GZIPInputStream(inputStream);
            } else {
                responseStream = inputStream;
            }
            try {
                // Only nextRequestMillis is kept from the parsed response; everything else in it
                // is discarded.
                long nextRequestMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                result = new g2_2(responseCode, null, nextRequestMillis);
            } catch (Throwable th) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return result;
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long presentationTimeUs, ParsableByteArray data) {
        // Passes the timestamp and sample buffer unchanged to FragmentedMp4Extractor.c, together
        // with the extractor held in target.
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, presentationTimeUs, data);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // Binds the stored Parameters as the first argument so the static helper fits the
        // TrackInfo.Factory shape.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Wraps the single definition in a one-element array, passes null for the three remaining
        // arguments and returns the sole selection created.
        return ((RandomTrackSelection.Factory) this.target).createTrackSelections(new ExoTrackSelection.Definition[]{definition}, null, null, null)[0];
    }

    @Override
    public void scheduleDelayed(int value) {
        KeyShiftAction keyShiftAction = new KeyShiftAction((KeyTempoPopup) this.target, value);
        KeyTempoPopup keyTempoPopup = (KeyTempoPopup) this.target;
        Runnable previousRunnable = keyTempoPopup.hideRunnable;
        Handler handler = keyTempoPopup.handler;
        if (previousRunnable != null) {
            handler.removeCallbacks(previousRunnable);
        }
        DelayedTask runnable = new DelayedTask(4, keyShiftAction);
        handler.postDelayed(runnable, ((KeyTempoPopup) this.target).delayMs);
        ((KeyTempoPopup) this.target).hideRunnable = runnable;
    }

    @Override
    public void onComplete(Task task) {
        ComponentAdapter componentAdapter;
        switch (this.kind) {
            case 24:
                componentAdapter = (ComponentAdapter) this.target;
                componentAdapter.getClass();
                if (task.isSuccessful()) {
                    // getResult is read only on success, because on a failed task it throws
                    // instead of returning a value.
                    Log.d("RemoteConfigHelper", "Config params updated: " + ((Boolean) task.getResult()).booleanValue());
                    break;
                } else {
                    Log.d("RemoteConfigHelper", "Config params not fetched");
                    break;
                }
            case 27:
                MessagingIntents.handleIntent((Intent) this.target);
                return;
            case 28:
                ((MessagingTask) this.target).completion.trySetResult(null);
                break;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        JobBase job = (DeferredJob) this.target;
        // Completes the completer once the DeferredJob finishes, bridging the job to a
        // ListenableFuture.
        job.invokeOnCompletion(false, true, new CompletionHandler(completer, 1, job));
        // CallbackToFutureAdapter uses this return value only as the future's debug tag.
        return "Deferred.asListenableFuture";
    }

    @Override
    public Object runDatabaseTask() {
        Object target = this.target;
        // Every branch except the default runs its SQL inside a transaction;
        // setTransactionSuccessful is reached only when no exception is thrown, so a failure makes
        // endTransaction roll back.
        switch (this.kind) {
            case 11: {
                EventStore eventStore = (EventStore) (ClientHealthStore) target;
                eventStore.getClass();
                int defaultCode = ClientMetrics.DEFAULT_CODE;
                HomePresenter builder = new HomePresenter();
                builder.window = null;
                builder.entries = new ArrayList<>();
                builder.summary = null;
                builder.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    // Reads every row of dropped-event counts; CursorCallback fills the map and
                    // builder and produces the ClientMetrics returned here.
                    metrics = (ClientMetrics) EventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorCallback(eventStore, map, builder, 9));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 12: {
                EventStore eventStore = (EventStore) (CleanupStore) target;
                // Events older than maxAgeMs are expired: with a clock time of 100000 and a
                // maxAgeMs of 40000, the cutoff is 60000 and only rows stamped below 60000 are
                // affected.
                long cutoffMs = eventStore.clock.getTime() - eventStore.config.maxAgeMs;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] selectionArgs = {String.valueOf(cutoffMs)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            selectionArgs);
                    try {
                        // Expired rows are counted per transport and recorded as MESSAGE_TOO_OLD
                        // before the delete, and both steps use the same cutoff inside one
                        // transaction, so the drop counts match the rows removed.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", selectionArgs);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of deleted rows, boxed to fit the Object return type.
                return deleted;
            }
            case 13: {
                EventStore eventStore = (EventStore) ((UploadScheduler) target).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time happen in one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) target;
                for (TransportContext transportContext : (Iterable<TransportContext>) ((EventStore) initializer.store).runQuery(new ErrorConsumer(9))) {
                    // Schedules work once for every transport context returned by the store query.
                    initializer.scheduler.schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        RegistrationRpc registrationRpc = (RegistrationRpc) this.target;
        registrationRpc.getClass();
        Task asyncResult = task;
        Object result;
        // The task must already be complete or the check fails.
        synchronized (asyncResult) {
            Preconditions.checkState(asyncResult.isComplete(), "Task is not yet complete");
            if (asyncResult.isCanceled()) {
                throw new CancellationException("Task is already canceled.");
            }
            // An IOException from the task is rethrown as is; other failures are wrapped in
            // RuntimeExecutionException.
            if (IOException.class.isInstance(asyncResult.getException())) {
                throw IOException.class.cast(asyncResult.getException());
            }
            Exception exception = asyncResult.getException();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            result = asyncResult.getResult();
        }
        // The Bundle is read in order: registration_id wins; failing that, "unregistered" is
        // returned; then "error" is checked. For example, a bundle holding only error "RST" throws
        // IOException("INSTANCE_ID_RESET"), and an empty bundle throws SERVICE_NOT_AVAILABLE.
        BaseBundle bundle = (Bundle) result;
        if (bundle != null) {
            String registrationId = bundle.getString("registration_id");
            if (registrationId == null) {
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                }
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return registrationId;
        }
        // A null result Bundle is treated the same as a bundle with no usable key.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNull(view, "view");
        int top = insets.getInsets(519).top;
        if (top == 0) {
            top = StatusBarUtils.getStatusBarHeight(((BaseAnalysisPopup) this.target).activity);
        }
        int bottom = insets.getInsets(519).bottom;
        if (bottom == 0) {
            bottom = (int) MusicUtils2.dpToPx(60.0f, view.getContext());
        }
        // The left and right padding are set to zero, and the insets are returned unconsumed so
        // child views still receive them.
        view.setPadding(0, top, 0, bottom);
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        homeFragment.getClass();
        int itemId = item.getItemId();
        if (itemId == 2131362474) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(1);
        } else if (itemId == 2131362481) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(3);
        } else if (itemId == 2131362466) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(2);
        } else if (itemId == 2131362490) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(5);
        } else if (itemId == 2131362488) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(6);
        } else if (itemId == 2131362471) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(4);
        } else if (itemId == 2131362480) {
            PreferencesHolder.getInstance(homeFragment.getContext()).setInstrument(0);
        }
        MusicUtils.logEvent2(homeFragment.getContext(), "User changed instrument");
        homeFragment.presenter.load(true);
        if (homeFragment.getActivity() != null) {
            // The tools page is looked up at pager position 1 and refreshed only when it is
            // already cached, and the title is updated only while the fragment is attached to an
            // activity.
            Fragment fragment = ((MainActivity) homeFragment.getActivity()).pagerAdapter.getCachedFragment(1);
            if (fragment != null) {
                ((MusicToolsFragment) fragment).updateToolColors();
            }
            homeFragment.updateTitle();
        }
        return true;
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long timeUs) {
        // Converts a time into a FLAC sample number, so the binary search seeker works in sample
        // indices.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        LibraryFragment libraryFragment = (LibraryFragment) this.target;
        // A fragment that is detached or being removed cannot show the ad, so the ad is destroyed
        // instead; failures while populating it are ignored.
        if (!libraryFragment.isDetached() && !libraryFragment.isRemoving()) {
            try {
                libraryFragment.populateNativeAd(nativeAd);
            } catch (Exception ignored) {
            }
        } else {
            nativeAd.destroy();
        }
    }

    @Override
    public void run() throws Throwable {
        int visibility = 0;
        switch (this.kind) {
            case 17:
                StorePresenter storePresenter = (StorePresenter) this.target;
                List products = storePresenter.items;
                // A null list and an empty list are treated alike; if products exist, or no view
                // is attached, nothing happens.
                if (products == null || products.isEmpty()) {
                    StoreActivity storeActivity = storePresenter.view;
                    if (storeActivity != null) {
                        storeActivity.setLoading(false);
                        TextView errorTextView = storeActivity.errorTextView;
                        if (errorTextView != null) {
                            errorTextView.setText(storeActivity.getString(2131951832));
                            View errorView = storeActivity.errorTextView;
                            if (errorView != null) {
                                // Visibility 0 is View.VISIBLE; the Intrinsics calls below throw
                                // when the Kotlin lateinit errorTextView was never set.
                                errorView.setVisibility(visibility);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("errorTextView");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("errorTextView");
                        throw null;
                    }
                    return;
                }
                return;
            default:
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) this.target;
                searchDialogFragment.getClass();
                BacktrackitApp.databaseHelper.getSongFileDao().createOrUpdate(searchDialogFragment.songFile);
                return;
        }
    }

    /**
     * Kind 8: pull-to-refresh of the songs list reloads the device songs, unless all songs are
     * being analysed, which keeps the spinner until the analysis ends.
     */
    @Override
    public void onRefresh() {
        presenters.SongsListPresenter presenter = ((com.zallatix.backtrackit.activities.songspage.SongsListActivity) this.target).songListPresenter;
        if (!presenter.analyzing) {
            presenter.loadSongs();
        }
    }
}
