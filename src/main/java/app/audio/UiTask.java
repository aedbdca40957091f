/*
 * Runs one of many small deferred jobs, chosen by kind, wherever it is posted. Each job reads the
 * three untyped slots target, argument and extra and casts them to the types its branch expects,
 * so the creator must pair each kind with matching objects or run() fails with ClassCastException.
 * Kinds 0 and 1 update the Track Splitter purchase screen from billing results posted by
 * PurchaseListener; others log experiment assignments, route ad loading through consent, record
 * crash-reporting keys and non-fatal events, deliver HTTP results, start emoji font loading and
 * forward media events. Any kind not from 0 to 13 runs the default service-intent job.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.media3.common.Format;
import app.media.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import app.media.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.M1;
import com.zallatix.backtrackit.splittrack.TrackSplitterPurchaseActivity;

import app.ads.AdRequestState;
import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsProvider;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.callback.CallbackAction;
import app.config.ExperimentConfig;
import app.crash.CrashReportingCore;
import app.crash.CrashReportingHost;
import app.crash.CrashSession;
import app.crashmodel.NonFatalEvent;
import app.emoji.EmojiFontProvider;
import app.experiment.ExperimentHost;
import app.http.HttpCallback;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.inject.ComponentProvider;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import app.persist.CrashPersister;
import app.prefs.PreferencesHolder;
import app.progress.ActivityHolder;
import com.android.billingclient.api.BillingResult;
import app.service.BoundServiceHelper;
import app.support.WorkUtils;
import app.support2.TaggedHolder;
import app.tasks.ServiceConnectionCallback;
import app.util.RangeUtil;
import app.worker.AdRequest2;

import D0.TabSession;
import showSelection.ConsentDispatcher;
import showSelection.ConsentManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiTask
        implements Runnable {

    /**
     * Meaning depends on kind: the object acted on, e.g. the activity for kinds 0 and 1 or the
     * event dispatcher for kinds 11 and 12.
     */
    public final Object target;
    /**
     * Second input for the chosen kind, e.g. the BillingResult for kinds 0 and 1, an arm key for 2
     * or the HTTP callback for 6 and 7.
     */
    public final Object argument;
    /**
     * Third input, e.g. the purchase list for kind 0, the product details list for kind 1 and the
     * Map stored in the non-fatal event for kind 5.
     */
    public final Object extra;
    public final int kind;

    // General constructor; kind selects the task to run
    public UiTask(
            Object target,
            Object argument,
            Object extra,
            int kind
    ) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.kind = kind;
    }

    // Constructor for kind 0 (Track Splitter purchase update)
    public UiTask(
            TrackSplitterPurchaseActivity activity,
            BillingResult result,
            List<Purchase> purchases
    ) {
        this.kind = 0;
        this.target = activity;
        this.argument = result;
        this.extra = purchases;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0:
                {
                    TrackSplitterPurchaseActivity activity = (TrackSplitterPurchaseActivity) target;
                    BillingResult result = (BillingResult) argument;
                    // Code 0 is treated as success and 1 as user cancellation, as the messages
                    // below show; every other code is reported as a failed upgrade.
                    int responseCode = result.responseCode;

                    if (responseCode == 0) {
                        List<Purchase> purchases = (List<Purchase>) extra;
                        // A null purchase list on success does nothing.
                        if (purchases != null) {
                            for (Purchase purchase :
                                    purchases) {
                                // Only purchases whose a() returns 1 are examined; all others are
                                // ignored.
                                if (purchase.a() == 1) {
                                    // Read the productId from the purchase JSON
                                    String productId = null;
                                    // A parse failure leaves productId null, and the
                                    // constant-first equals below then simply doesn't match
                                    // instead of throwing.
                                    try {
                                        JSONObject jsonObject = new JSONObject(purchase.a);
                                        productId = jsonObject.getString("productId");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if ("200".equals(productId)) {
                                        MusicUtils.logEvent2(activity, "Track Splitter Purchase successful");
                                        // finish() is called for each matching purchase; the loop
                                        // does not stop after the first.
                                        activity.finish();
                                    }
                                }
                            }
                        }
                    } else if (1 == responseCode) {
                        // Unlike the failure branch, the toast sits inside the try here, so an
                        // exception from showing it is swallowed too.
                        try {
                            MusicUtils2.showToast(activity, 1, "Sorry, purchase was cancelled");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("responseCode", String.valueOf(result.responseCode));
                            MusicUtils.logAmplitudeEvent(activity, "Track Splitter User cancelled purchase", map);
                        } catch (Exception e) {
                            // Reporting failures are ignored
                        }
                    } else {
                        MusicUtils2.showToast(activity, 1, "Sorry, upgrade was not completed");
                        try {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("responseCode", String.valueOf(result.responseCode));
                            MusicUtils.logAmplitudeEvent(activity, "Track Splitter Purchase failed", map);
                        } catch (Exception e) {
                            // Reporting failures are ignored
                        }
                    }
                }
                break;
            case 1:
                {
                    TrackSplitterPurchaseActivity activity = (TrackSplitterPurchaseActivity) target;
                    activity.loadingView.setVisibility(View.GONE);

                    // Product content is shown only when the query succeeded and returned at least
                    // one entry, and only the first entry is kept in activity.productDetails.
                    if (((BillingResult) argument).responseCode == 0) {
                        ArrayList<ProductDetails> loadedProductDetailsList =
                                (ArrayList<ProductDetails>) extra;
                        if (!loadedProductDetailsList.isEmpty()) {
                            ProductDetails productDetails = activity.productDetails = loadedProductDetailsList.get(0);
                            activity.featureText.setVisibility(View.VISIBLE);
                            activity.subtitleText.setVisibility(View.VISIBLE);
                            activity.footerText.setVisibility(View.VISIBLE);
                            activity.contentView.setVisibility(View.VISIBLE);
                            // statusText gets field a of the one-time offer details; the return
                            // skips the fallback below.
                            activity.statusText.setText(productDetails.getOneTimePurchaseOfferDetails().a);
                            return;
                        }
                    }
                    // Fallback for a failed query or an empty list: shows the header, hides all
                    // purchase content and logs that purchase is not supported.
                    activity.headerText.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.featureText.setVisibility(View.GONE);
                    activity.subtitleText.setVisibility(View.GONE);
                    activity.footerText.setVisibility(View.GONE);
                    activity.contentView.setVisibility(View.GONE);
                    MusicUtils.logEvent2(activity, "Track Splitter Purchase not supported");
                }
                break;
            case 2:
                {
                    ExperimentHost host = (ExperimentHost) target;
                    String armKey = (String) argument;
                    ExperimentConfig config = (ExperimentConfig) extra;
                    M1 armTracker = host.armTracker;
                    // Nothing is logged when no analytics provider is available; each guard below
                    // likewise returns silently.
                    AnalyticsProvider analytics = (AnalyticsProvider) ((ComponentProvider) armTracker.w).get();
                    if (analytics == null) {
                        return;
                    }

                    JSONObject choices = config.choices;
                    if (choices.length() < 1) {
                        return;
                    }
                    JSONObject arms = config.arms;
                    if (arms.length() < 1) {
                        return;
                    }
                    // The arm is looked up by key in choices, and its choiceId is the value stored
                    // for deduplication and sent as _fpid.
                    JSONObject selectedArm = choices.optJSONObject(armKey);
                    if (selectedArm == null) {
                        return;
                    }

                    String personalizationId = selectedArm.optString("choiceId");
                    if (personalizationId.isEmpty()) {
                        return;
                    }

                    // Only log a choice once per arm key
                    Map assignments = (Map) armTracker.x;
                    // Check and put share one lock on the map, so concurrent tasks for one key log
                    // once; e.g. two runs with key k and choiceId c1 log only the first time,
                    // while a later c2 for k logs again and replaces c1.
                    synchronized (assignments) {
                        if (personalizationId.equals(((Map) armTracker.x).get(armKey))) {
                            return;
                        }
                        ((Map) armTracker.x).put(armKey, personalizationId);
                    }

                    // Two events follow: personalization_assignment with the arm details, whose
                    // personalization_id comes from the arm's personalizationId field and whose
                    // arm_index is -1 when armIndex is missing, then _fpc carrying the choiceId.
                    Bundle params = new Bundle();
                    params.putString("arm_key", armKey);
                    params.putString("arm_value", arms.optString(armKey));
                    params.putString("personalization_id", selectedArm.optString("personalizationId"));
                    params.putInt("arm_index", selectedArm.optInt("armIndex", -1));
                    params.putString("group", selectedArm.optString("group"));
                    AnalyticsEventSink eventSink = (AnalyticsEventSink) analytics;
                    eventSink.logEvent("fp", params, "personalization_assignment");
                    Bundle event = new Bundle();
                    event.putString("_fpid", personalizationId);
                    eventSink.logEvent("fp", event, "_fpc");
                    return;
                }
            case 3:
                {
                    RangeUtil.checkState();
                    // When the consent feature is supported, the loader goes to the consent
                    // dispatcher; otherwise the ad callback is posted to the main looper directly.
                    boolean shouldSkipProvider = ConsentManager.feature.isSupported();
                    AdRequestState state = (AdRequestState) target;
                    AdRequest2 loader = (AdRequest2) argument;

                    if (shouldSkipProvider) {
                        ConsentDispatcher.instance.dispatch(state, new ActivityHolder(8, loader));
                    } else {
                        if (state.prefetchUserAgent) {
                            // The default user agent is fetched only when state.prefetchUserAgent
                            // is set, and the returned string is discarded.
                            Context context = (Context) extra;
                            WebSettings.getDefaultUserAgent(context.getApplicationContext());
                        }
                        new Handler(Looper.getMainLooper()).post(new CallbackAction(1, loader));
                    }
                    return;
                }
            case 4:
                {
                    String key = (String) argument;
                    String value = (String) extra;
                    CrashReportingCore reportingCore = ((CrashReportingHost) target).core;

                    // Any IllegalArgumentException from tryEnqueue lands in the catch, although
                    // the log message mentions only a null key; with a null context it is logged,
                    // never rethrown.
                    try {
                        ((TabSession) reportingCore.settings.tabSession).tryEnqueue(key, value);
                    } catch (IllegalArgumentException e) {
                        Context context = reportingCore.context;
                        // Rethrow in debuggable builds
                        if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                            throw e;
                        }
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    }
                }
                break;
            case 5:
                {
                    CrashReportingHost host = (CrashReportingHost) target;
                    // The thread recorded is the one running this task, not necessarily the one
                    // where the throwable arose.
                    Thread thread = Thread.currentThread();
                    CrashReportingCore core = host.core;

                    long timeMillis = System.currentTimeMillis();
                    CrashSession currentCrashSession = core.currentSession;
                    // An event is written only when no session object exists or the current one is
                    // not yet finalized; otherwise the throwable is dropped.
                    if (currentCrashSession == null || !currentCrashSession.finalized.get()) {
                        // Event time is in whole seconds, e.g. 12,345 ms becomes 12.
                        long time = timeMillis / 1000;
                        String sessionId = core.getCurrentSessionId();

                        if (sessionId == null) {
                            String str = "Tried to write a non-fatal exception while no session was open.";
                            Log.w("FirebaseCrashlytics", str, null);
                        } else {
                            NonFatalEvent nonFatalEvent = new NonFatalEvent(sessionId, time, (Map) extra);
                            CrashPersister crashPersister = core.persister;
                            String concat = "Persisting non-fatal event for session ".concat(sessionId);
                            // Level 2 is Log.VERBOSE, so this message appears only when verbose
                            // logging is enabled for the tag.
                            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                                Log.v("FirebaseCrashlytics", concat, null);
                            }
                            crashPersister.persistEvent((Throwable) argument, thread, "error", nonFatalEvent, false);
                        }
                    }
                }
                break;
            case 6:
                {
                    HttpRequest httpRequest = (HttpRequest) ((PreferencesHolder) target).value;
                    // Cancellation is checked at delivery time: a canceled call reports failure
                    // with an IOException even when a response is present in extra.
                    boolean canceled = httpRequest.call.isCanceled();
                    HttpCallback responseCallback = (HttpCallback) argument;

                    if (canceled) {
                        responseCallback.onFailure(httpRequest, new IOException("Canceled"));
                    } else {
                        responseCallback.onResponse(httpRequest, (HttpResponse) extra);
                    }
                }
                break;
            case 7:
                {
                    // Kind 7 always reports the failure held in extra, with no cancellation check.
                    HttpRequest httpRequest = (HttpRequest) ((PreferencesHolder) target).value;
                    ((HttpCallback) argument).onFailure(httpRequest, (Throwable) extra);
                }
                break;
            case 8:
                {
                    TaggedHolder holder = (TaggedHolder) target;
                    WorkUtils callback = (WorkUtils) argument;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;

                    try {
                        // A null provider throws inside the try, so it reaches the same catch as
                        // any other loading error.
                        androidx.emoji2.text.f_2 provider = EmojiFontProvider.create((Context) holder.obj);
                        if (provider == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }

                        androidx.emoji2.text.n_2 config = (androidx.emoji2.text.n_2) provider.b;
                        // The executor is stored on the config under its y lock before f is called
                        // with the callback and executor.
                        synchronized (config.y) {
                            config.A = executor;
                        }

                        ((androidx.emoji2.text.h) provider.b).f(new androidx.emoji2.text.j_2(callback, executor));
                    } catch (Throwable e) {
                        // On any failure the callback receives the error and the executor is shut
                        // down, so it accepts no further work.
                        callback.onError(e);
                        executor.shutdown();
                    }
                }
                break;
            case 9:
                {
                    // Kinds 9, 10 and 13 only forward their three slots unchanged to the named
                    // helpers.
                    SettableFuture timeline = (SettableFuture) argument;
                    AsyncFunction mediaClock = (AsyncFunction) extra;
                    Util.c((ListenableFuture) target, timeline, mediaClock);
                    break;
                }
            case 10:
                Util.a((SettableFuture) target, (Runnable) argument, extra);
            break;
            case 11:
                // Forwards an input format change, with its decoder reuse evaluation, to the audio
                // event dispatcher.
                AudioRendererEventListener.EventDispatcher audioDispatcher =
                        (AudioRendererEventListener.EventDispatcher) target;
                audioDispatcher.inputFormatChanged(
                        (Format) argument,
                        (DecoderReuseEvaluation) extra
                );
                return;
            case 12:
                DrmSessionEventListener.EventDispatcher eventDispatcher =
                        (DrmSessionEventListener.EventDispatcher) target;
                // The error is reported with the dispatcher's own window index and media period
                // id.
                DrmSessionEventListener eventListener = (DrmSessionEventListener) argument;
                eventListener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (Exception) extra);
                return;
            case 13:
                {
                    BasePreloadManager manager = (BasePreloadManager) target;
                    PreloadException exception = (PreloadException) argument;
                    MediaSource mediaSource = (MediaSource) extra;
                    BasePreloadManager.c(manager, exception, mediaSource);
                    break;
                }
            default:
                {
                    // Any kind not handled above, including negatives, ends here.
                    BoundServiceHelper server = (BoundServiceHelper) target;
                    Intent intent = (Intent) argument;
                    ServiceConnectionCallback callback = (ServiceConnectionCallback) extra;

                    try {
                        server.processIntent(intent);
                    } finally {
                        // finally completes the callback with null even when processIntent throws;
                        // that exception still propagates out of run().
                        callback.setResult(null);
                    }
                }
        }
    }
}
