/*
 * Runs one of many unrelated background jobs from a single Runnable, chosen by the integer type
 * given at construction. Each constructor stores the type plus up to three untyped slots, first,
 * second and third, and run() switches on the type, casting the slots to whatever that branch
 * needs, either inline or through a private helper. The jobs cover WorkManager scheduling and
 * results, measurement uploads, event and property dispatch, billing callbacks, crash report
 * pacing, message acknowledgement, app bar flinging and analytics client setup. A caller must fill
 * the slots with exactly the objects the chosen branch casts, or run() fails with a
 * ClassCastException or NullPointerException. Any type outside 0 to 22 goes to the analytics setup
 * branch.
 */
package app.tasks;

import app.delivery.ResultDelivery;

import app.worker.ConsentType;
import app.worker.EventUtils;
import app.worker.RemoteService;
import app.worker.BatchCounter;
import app.worker.AppMeasurementService;
import app.worker.RequestInfo;
import app.worker.MeasurementBatch;
import app.worker.PropertyEvent;
import app.worker.ServiceLogger;
import app.worker.playPauseButton;
import app.worker.EventDatabase;
import app.worker.MeasurementManager;
import app.worker.AppContext;
import app.worker.ServiceHolder;
import app.worker.EventBundle;
import app.worker.JobServiceHandler;
import app.worker.UserEvent;
import app.worker.FeatureFlags;
import app.worker.BatchUpload;
import app.worker.EventRequest;
import app.worker.MeasurementStore;

import app.support.WorkUtils;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.billing.PurchaseHandler;
import analytics.ComponentAdapter;
import app.dispatch.TaskDispatcher;

import app.amplitude.AnalyticsClient;
import app.amplitude.ClientInitException;
import async.AsyncResult;
import dispatch.CompletionSource;
import app.behavior.FlingBehavior;
import app.callbacks.StorageCallback;
import app.components.ComponentToggler;
import app.crash.CrashReport;
import app.extras.RuntimeInfo;
import app.foreground.ForegroundDispatcher;
import app.futures.SettableResult;
import okhttp3.OkHttpClient;
import listener.DirectExecutor;
import app.messaging.MessageClient;
import app.messaging.MessageEnvelope;
import app.messaging.MessageRequest;
import app.products.ProductItem;
import app.reports.ReportSender;
import androidx.work.impl.model.WorkSpec;
import purchase.PurchaseFragment;

import app.helpers.FileNameHelper;

import app.preferences.PreferencesHolder;

import app.compat.InsetsHelper;
import app.compat.ViewState;

import com.android.billingclient.api.BillingResult;

import loadAlbumArt.WorkCompletionListener;
import loadAlbumArt.WorkManagerCore;
import loadAlbumArt.WorkRunner;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.Logger;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.m_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.appbar.AppBarLayout;
import com.zallatix.BacktrackitApp;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries one job. The same object can be posted again, as the fling branch does,
 * because run() only reads the fields and stores no progress of its own beyond what the slot
 * objects hold.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(). It is final, so a task cannot switch jobs after construction.
     */
    public final int type;
    /**
     * What first, second and third mean depends entirely on type; for example, type 19 keeps the
     * billing result in first, the purchase list in second and the fragment in third.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null, so the public fields must be assigned before run() if the
     * chosen branch reads them.
     */
    public BackgroundTask(int type) {
        this.type = type;
    }

    /**
     * Assigns the slots in field order, first to third.
     */
    public BackgroundTask(int type, Object first, Object second, Object third, boolean overloadMarker) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the third slot first and the type last, so callers of this form must match that
     * argument order rather than the field order.
     */
    public BackgroundTask(Object third, Object first, Object second, int type) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes type 19, the purchase-update branch. The list is cast to AbstractCollection when
     * stored, so a List that is not an AbstractCollection fails here with a ClassCastException.
     */
    public BackgroundTask(PurchaseFragment fragment, BillingResult billingResult, List purchaseList) {
        this.type = 19;
        this.third = fragment;
        this.first = billingResult;
        this.second = (AbstractCollection) purchaseList;
    }

    /**
     * Fixes type 14: the view goes to first, the preferences holder to second and the animator to
     * third, matching the casts in that branch.
     */
    public BackgroundTask(View view, ViewState viewState, PreferencesHolder holder, ValueAnimator animator) {
        this.type = 14;
        this.first = view;
        this.second = holder;
        this.third = animator;
    }

    /**
     * Fetches the app instance id into the shared AtomicReference and wakes a thread waiting on
     * it. The whole body holds the reference's monitor, which notify() requires, and notify() sits
     * in finally, so a waiter is released on every path: consent denied, no service, success or
     * RemoteException. With consent granted but no bound service, the reference is left unchanged.
     * With consent denied, it is set to null along with the stored identity and the preference
     * copy.
     */
    private final void fetchAppInstanceId() {
        synchronized (((AtomicReference) this.first)) {
            try {
                if (((MeasurementManager) this.third).preferences().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    RemoteService remoteService = ((MeasurementManager) this.third).service;
                    if (remoteService == null) {
                        ((MeasurementManager) this.third).logger().error.log("Failed to get app instance id");
                    } else {
                        ((AtomicReference) this.first).set(remoteService.getAppInstanceId((RequestInfo) this.second));
                        // Reads back the value just set in the reference. A null id is stored in
                        // the reference but not copied to identity or preferences.
                        String str = (String) ((AtomicReference) this.first).get();
                        if (str != null) {
                            ((MeasurementManager) this.third).identity().setAppInstanceId(str);
                            ((MeasurementManager) this.third).preferences().appInstanceId.set(str);
                        }
                        ((MeasurementManager) this.third).resetIdleTimer();
                    }
                } else {
                    ((MeasurementManager) this.third).logger().info.log("Analytics storage consent denied; will not get app instance id");
                    ((MeasurementManager) this.third).identity().setAppInstanceId(null);
                    ((MeasurementManager) this.third).preferences().appInstanceId.set(null);
                    ((AtomicReference) this.first).set(null);
                }
            } catch (RemoteException e) {
                ((MeasurementManager) this.third).logger().error.logValue(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.first).notify();
            }
        }
    }

    /**
     * Turns the four WorkManager constraint proxy receivers on or off from boolean extras on the
     * intent, then finishes the pending broadcast result. An extra that is missing reads as false,
     * so its receiver is disabled. finish() is in finally, so the broadcast is completed even if a
     * toggle throws.
     */
    private final void updateConstraintProxies() {
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
        Context context = (Context) this.second;
        Intent intent = (Intent) this.first;
        try {
            boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
            boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
            boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
            boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
            // The message only reports the four flags in the order they were read; it changes
            // nothing.
            String str = Logger.tagWithPrefix("ConstrntProxyUpdtRecvr");
            Logger logger = Logger.get();
            StringBuilder sb = new StringBuilder("Updating proxies: BatteryNotLowProxy enabled (");
            sb.append(batteryNotLow);
            sb.append("), BatteryChargingProxy enabled (");
            sb.append(batteryCharging);
            sb.append("), StorageNotLowProxy (");
            sb.append(storageNotLow);
            sb.append("), NetworkStateProxy enabled (");
            sb.append(networkState);
            sb.append(")");
            logger.debug(str, sb.toString());

            // Enable or disable each constraint proxy receiver
            ComponentToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", batteryNotLow);
            ComponentToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", batteryCharging);
            ComponentToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", storageNotLow);
            ComponentToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", networkState);
        } finally {
            pendingResult.finish();
        }
    }

    /**
     * Advances an app bar fling by one animation frame. While the scroller still computes a new
     * offset, the header is moved to getCurrY() and this same task is posted again for the next
     * frame, so the loop ends only when computeScrollOffset() returns false. At that point J is
     * called on the behavior and, for a lift-on-scroll bar, the lifted state is refreshed. A null
     * view or a null scroller ends the loop without that final step.
     */
    private final void continueFling() {
        View view = (View) this.second;
        if (view != null && ((FlingBehavior) this.third).scroller != null) {
            if (((FlingBehavior) this.third).scroller.computeScrollOffset()) {
                ((FlingBehavior) this.third).setHeaderOffset((CoordinatorLayout) this.first, (View) this.second, ((FlingBehavior) this.third).scroller.getCurrY());
                view.postOnAnimation(this);
            } else {
                FlingBehavior baseBehavior = (FlingBehavior) this.third;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.first;
                // The second slot must be an AppBarLayout; only this finishing step relies on that
                // cast.
                AppBarLayout appBarLayout = (AppBarLayout) view;
                baseBehavior.J(coordinatorLayout, appBarLayout);
                if (appBarLayout.isLiftOnScroll()) {
                    baseBehavior.updateLiftedState(coordinatorLayout, appBarLayout);
                }
            }
        }
    }

    /**
     * Hands the work id in second and the runtime info in third to the processor of the manager in
     * first.
     */
    private final void startWork() {
        ((WorkManagerCore) this.first).processor.startWork((String) this.second, (RuntimeInfo) this.third);
    }

    /**
     * Applies the outcome of a billing purchase update to the purchase fragment. Response code 0
     * walks the purchases, code 1 is treated as a user cancel, and every other code counts as a
     * failure. Both non-zero paths show a toast and send an analytics event that carries the code
     * as a string.
     */
    private final void handlePurchases() {
        PurchaseFragment fragment = (PurchaseFragment) this.third;
        // A null context means no toast, string or activity can be reached, so nothing is done.
        if (fragment.getContext() == null) {
            return;
        }
        int responseCode = ((BillingResult) this.first).responseCode;

        if (responseCode == 0) {
            List list = (List) this.second;
            if (list != null) {
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    Purchase purchase = (Purchase) it.next();
                    // Only purchases whose state is 1 (purchased) are applied. Purchases in any other
                    // state are skipped without a message.
                    if (purchase.getPurchaseState() == 1) {
                        JSONObject jsonObject;
                        // Stays null if the JSON does not parse or lacks productId. In that case
                        // neither product branch matches, but the refresh and close steps below
                        // still run.
                        String productId = null;
                        try {
                            jsonObject = new JSONObject(purchase.a);
                            productId = jsonObject.getString("productId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Product "119" locks only the first item, while "120" locks both the
                        // first and the second. For example, a purchase of "120" marks products 0
                        // and 1 as not purchasable and shows the Premium Plus message.
                        if ("119".equals(productId)) {
                            ((ProductItem) fragment.products.get(0)).purchasable = false;
                            fragment.showMessage("Premium Purchase Successful");
                        } else if ("120".equals(productId)) {
                            ((ProductItem) fragment.products.get(0)).purchasable = false;
                            ((ProductItem) fragment.products.get(1)).purchasable = false;
                            fragment.showMessage("Premium Plus Purchase Successful");
                        }
                        // Both items are redrawn for every purchased entry, whichever product
                        // matched, so the products list must hold at least two items.
                        fragment.updatePremiumItem((ProductItem) fragment.products.get(0));
                        fragment.updatePremiumPlusItem((ProductItem) fragment.products.get(1));
                        // In dialog or overlay mode the fragment closes itself; otherwise the
                        // hosting activity gets result 678.
                        if (fragment.dialogMode || fragment.overlayMode) {
                            fragment.close();
                        } else {
                            fragment.getActivity().setResult(678);
                        }
                    }
                }
            }
        } else {
            if (1 == responseCode) {
                try {
                    // Any exception from the toast, the string lookup or the logging is swallowed,
                    // so a cancel never propagates an error.
                    MusicUtils2.showToast(fragment.getContext(), 1, fragment.getString(2131952152));
                    HashMap hashMap = new HashMap();
                    hashMap.put("responseCode", String.valueOf(responseCode));
                    MusicUtils.logAmplitudeEvent(fragment.getContext(), "User cancelled purchase", hashMap);
                } catch (Exception e) {
                }
            } else {
                // Unlike the cancel path, the toast here sits outside the try, so only the logging
                // is guarded.
                MusicUtils2.showToast(fragment.getContext(), 1, fragment.getString(2131952155));
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("responseCode", String.valueOf(responseCode));
                    MusicUtils.logAmplitudeEvent(fragment.getContext(), "Purchase failed", hashMap);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds a proto from 24, 4 and m_2.k with WorkUtils.buildProgressProto and passes it to t on
     * the client's f. It then calls the handler's onConsumed with the same m_2.k result and the v
     * of the f_2 object in third.
     */
    private final void reportConsumeFailure() {
        com.android.billingclient.api.d_2 billingStats = ((com.android.billingclient.api.BillingClientImpl) this.first).f;
        BillingResult billingResult = m_2.k;
        billingStats.t(WorkUtils.buildProgressProto(24, 4, billingResult));
        ((PurchaseHandler) this.second).onConsumed(billingResult, ((com.android.billingclient.api.f_2) this.third).v);
    }

    /**
     * Sends a crash report, then blocks the current thread for a rate-limited delay. The delay is
     * one minute divided by ratePerMinute, multiplied by base raised to step(), and capped at
     * 3,600,000 ms. For example, ratePerMinute 10 gives 6,000 ms; with base 2 and step 3 that
     * becomes 8 × 6,000 = 48,000 ms, logged as "Delay for: 48.00 s". The dropped counter is reset
     * to zero after each send.
     */
    private final void sendReportWithDelay() {
        ReportSender sender = (ReportSender) this.third;
        CrashReport report = (CrashReport) this.first;
        sender.send(report, (CompletionSource) this.second);
        AtomicInteger droppedCount = (AtomicInteger) sender.onDemandCounter.droppedCount;
        droppedCount.set(0);
        double baseDelay = 60000.0 / sender.ratePerMinute;
        double exponent = sender.step();
        double delay = Math.min(3.6E06, Math.pow(sender.base, exponent) * baseDelay);
        // Locale.US keeps the decimal separator a dot in the log text, whatever the device locale.
        String format = String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(delay / 1000.0)});
        String message = "Delay for: " + format + " s for report: " + report.reportId;
        String tag = "FirebaseCrashlytics";
        // Level 3 is Log.DEBUG, so the message, though built before the check, is printed only
        // when debug logging is enabled for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, message, null);
        }
        try {
            // The cast drops the fraction; for example, 6,666.67 ms sleeps 6,666 ms. An interrupt
            // ends the sleep early and is swallowed.
            Thread.sleep((long) delay);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Acknowledges a received message by sending its id back through the message client, then
     * attaches a listener that holds the latch from third. The id comes from "google.message_id",
     * falling back to "message_id". If both are empty or absent, no request is sent and
     * d_2.r(null) supplies the result instead. The ComponentAdapter listener is added on both
     * paths and runs on DirectExecutor.
     */
    private final void acknowledgeMessage() {
        MessageEnvelope envelope = (MessageEnvelope) this.second;
        Intent intent = envelope.intent;
        String stringExtra = intent.getStringExtra("google.message_id");
        Integer productId = null;
        AsyncResult result;
        if (TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra)) {
            result = com.bumptech.glide.d_2.r(null);
        } else {
            Bundle bundle = new Bundle();
            Intent intent2 = envelope.intent;
            // Repeats the same fallback used in the check above, so the bundle carries the id that
            // passed that check.
            String stringExtra2 = intent2.getStringExtra("google.message_id");
            if (stringExtra2 == null) {
                stringExtra2 = intent2.getStringExtra("message_id");
            }
            bundle.putString("google.message_id", stringExtra2);
            Intent intent3 = envelope.intent;
            // The product id is added only when the extra exists; the default of 0 never reaches
            // the bundle.
            if (intent3.hasExtra("google.product_id")) {
                productId = intent3.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId.intValue());
            }
            bundle.putBoolean("supports_message_handled", true);
            MessageClient client = MessageClient.getInstance((Context) this.first);
            int requestId;
            // The counter is read and incremented under the client's lock, so concurrent
            // acknowledgements get distinct request ids.
            synchronized (client) {
                requestId = client.nextRequestId++;
            }
            result = client.send(new MessageRequest(requestId, 2, bundle, 0));
        }
        result.addListener(DirectExecutor.INSTANCE, new ComponentAdapter(21, (CountDownLatch) this.third));
    }

    // Runs the work selected by the task type
    @Override
    public final void run() {
        // Every case ends in a return, including case 11, whose returns all sit inside its try, so
        // no branch falls through to the next.
        switch (this.type) {
            case 0: {
                // If call() throws, result stays null and a ResultDelivery with null is still
                // posted, so the callback is handed to the handler whether or not call()
                // succeeded.
                Object result = null;
                try {
                    result = ((ResultTask) this.first).call();
                } catch (Exception e) {
                }
                ResultCallback callback = (ResultCallback) this.second;
                ResultDelivery resultDelivery = new ResultDelivery(callback, 5, result);
                ((Handler) this.third).post(resultDelivery);
                return;
            }
            case 1: {
                // Defaults to true, so an interrupted or failed future reports that the work needs
                // rescheduling; a CancellationException is not caught here.
                boolean needsReschedule = true;
                try {
                    needsReschedule = (Boolean) ((SettableResult) this.third).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((WorkCompletionListener) this.first).onWorkCompleted((String) this.second, needsReschedule);
                return;
            }
            case 2: {
                // Waits on the future in first before starting the worker. Any Throwable from that
                // wait or from startWork() becomes the exception of the outer future in second.
                SettableResult future = (SettableResult) this.second;
                WorkRunner runner = (WorkRunner) this.third;
                try {
                    ((SettableResult) this.first).get();
                    Logger.get().debug(WorkRunner.TAG, "Starting work for " + runner.workSpec.workerClassName);
                    // The inner future is stored on the runner and also set as the source that the
                    // outer future follows.
                    runner.innerFuture = runner.worker.startWork();
                    future.setFuture(runner.innerFuture);
                } catch (Throwable th) {
                    future.setException(th);
                }
                return;
            }
            case 3: {
                // Reads the worker's outcome once the future in first is done. onWorkFinished()
                // runs in finally on every path: a result, a null result, a cancellation or a
                // thrown error. A null result is only logged and leaves runner.result unchanged.
                String workDescription = (String) this.second;
                WorkRunner runner = (WorkRunner) this.third;
                try {
                    try {
                        androidx.work.ListenableWorker.Result result = (androidx.work.ListenableWorker.Result) ((SettableResult) this.first).get();
                        if (result == null) {
                            Logger.get().error(WorkRunner.TAG, runner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        Logger.get().debug(WorkRunner.TAG, String.format("%s returned a %s result.", new Object[]{runner.workSpec.workerClassName, result}));
                        runner.result = result;
                        return;
                    } catch (CancellationException e) {
                        Logger.get().info(WorkRunner.TAG, workDescription + " was cancelled", e);
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        Logger.get().error(WorkRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                    }
                } finally {
                    runner.onWorkFinished();
                }
                return;
            }
            case 4: {
                // Applies an upload outcome to a queued measurement batch, and does nothing unless
                // UPLOAD_QUEUE is enabled in the service config. The row named by
                // batchUpload.rowId is read back from upload_queue. If the store's own settings
                // lack the flag, no row matches, or the query throws, the batch counts as missing
                // and only a warning is logged.
                ServiceHolder serviceHolder = (ServiceHolder) this.first;
                serviceHolder.service.ensureReady();
                String packageName = ((RequestInfo) this.second).packageName;
                Preconditions.checkNotEmpty(packageName);
                AppMeasurementService appMeasurementService = serviceHolder.service;
                if (appMeasurementService.config().isEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                    FileNameHelper.check(appMeasurementService);
                    MeasurementStore localStore = appMeasurementService.store;
                    AppMeasurementService.requireInitialized(localStore);
                    BatchUpload batchUpload = (BatchUpload) this.third;
                    long batchId = batchUpload.rowId;
                    MeasurementBatch measurementBatch = null;
                    if (((AppContext) localStore.context).settings.isEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                        localStore.checkThread();
                        localStore.checkInitialized();
                        Cursor cursor = null;
                        try {
                            // Matches on rowId with a limit of "1", so at most one row is read.
                            cursor = localStore.database().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id"}, "rowId=?", new String[]{String.valueOf(batchId)}, null, null, null, "1");
                            if (cursor.moveToFirst()) {
                                String appId = cursor.getString(1);
                                Preconditions.checkNotEmpty(appId);
                                byte[] blob = cursor.getBlob(2);
                                String uploadUri = cursor.getString(3);
                                String uploadHeaders = cursor.getString(4);
                                int uploadType = cursor.getInt(5);
                                int retryCount = cursor.getInt(6);
                                cursor.getLong(7);
                                long associatedRowId = cursor.getLong(8);
                                // buildBatch receives the row's stored values together with the
                                // rowId used in the lookup.
                                measurementBatch = localStore.buildBatch(appId, batchId, blob, uploadUri, uploadHeaders, uploadType, retryCount, associatedRowId);
                            }
                        } catch (SQLiteException e) {
                            localStore.logger().error.logPair("Error to querying MeasurementBatch from upload_queue. rowId", batchId, e);
                            measurementBatch = null;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    long rowId = batchUpload.rowId;
                    if (measurementBatch == null) {
                        appMeasurementService.logger().warning.logPair("Queued batch doesn't exist. appId, rowId", packageName, Long.valueOf(rowId));
                    } else {
                        HashMap map = appMeasurementService.retryCounters;
                        String batchAppId = measurementBatch.appId;
                        // Status 1 drops the app's retry counter, deletes the row and, when the
                        // associated row id is positive, updates that associated row. Any other
                        // status counts as one more retry for the app.
                        if (batchUpload.status == 1) {
                            if (map.containsKey(batchAppId)) {
                                map.remove(batchAppId);
                            }
                            MeasurementStore deleteStore = appMeasurementService.store;
                            AppMeasurementService.requireInitialized(deleteStore);
                            deleteStore.deleteBatch(rowId);
                            long associatedRowId = batchUpload.associatedRowId;
                            // Zero or a negative id means there is no associated row to update.
                            if (associatedRowId > 0) {
                                MeasurementStore pendingStore = appMeasurementService.store;
                                AppMeasurementService.requireInitialized(pendingStore);
                                AppContext appContext = (AppContext) pendingStore.context;
                                if (appContext.settings.isEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                                    pendingStore.checkThread();
                                    pendingStore.checkInitialized();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("upload_type", Integer.valueOf(1));
                                    contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                                    try {
                                        // Only a row with that id and app whose upload_type is 4
                                        // is changed to type 1 with a fresh creation timestamp. An
                                        // update count other than 1 only logs a warning, while an
                                        // SQLiteException is logged and rethrown, unlike the query
                                        // above, which swallows it.
                                        if (pendingStore.database().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(associatedRowId), packageName, String.valueOf(4)}) != 1) {
                                            pendingStore.logger().warning.logPair("Google Signal pending batch not updated. appId, rowId", packageName, Long.valueOf(associatedRowId));
                                        }
                                    } catch (SQLiteException e) {
                                        pendingStore.logger().error.logTriple("Failed to update google Signal pending batch. appid, rowId", packageName, Long.valueOf(associatedRowId), e);
                                        throw e;
                                    }
                                }
                            }
                        } else {
                            BatchCounter batchCounter = (BatchCounter) map.get(batchAppId);
                            // The first retry for an app creates a counter without bumping it;
                            // later retries increment retryCount and recompute nextRetryTime.
                            if (batchCounter == null) {
                                map.put(batchAppId, new BatchCounter(appMeasurementService));
                            } else {
                                batchCounter.retryCount++;
                                batchCounter.nextRetryTime = batchCounter.computeNextRetryTime();
                            }
                            MeasurementStore retryStore = appMeasurementService.store;
                            AppMeasurementService.requireInitialized(retryStore);
                            // The row's stored retry count is incremented on every non-1 status,
                            // whether or not a counter already existed.
                            retryStore.incrementRetry(rowId);
                        }
                    }
                }
                return;
            }
            case 5: {
                // After ensureReady(), clears the request when its property value is null and
                // applies it otherwise.
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                serviceHolder.service.ensureReady();
                EventRequest eventRequest = (EventRequest) this.first;
                Object value = eventRequest.property.getValue();
                RequestInfo requestInfo = (RequestInfo) this.second;
                if (value == null) {
                    serviceHolder.service.clearRequest(eventRequest, requestInfo);
                } else {
                    serviceHolder.service.applyRequest(eventRequest, requestInfo);
                }
                return;
            }
            case 6: {
                // Dispatches a user event, possibly rewritten by an EES transformer. A "_cmp"
                // event whose params set "_cis" to "referrer broadcast" or "referrer API" is
                // renamed "_cmpx", keeping its params, origin and timestamp. The transformer path
                // runs only when the package name is non-empty and a config with a non-zero m()
                // exists; otherwise the event goes straight to dispatchEvent.
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                UserEvent userEvent = (UserEvent) this.first;
                AppMeasurementService service = serviceHolder.service;
                if ("_cmp".equals(userEvent.name)) {
                    EventBundle eventBundle = userEvent.params;
                    if (eventBundle != null) {
                        Bundle bundle = eventBundle.bundle;
                        // An empty bundle cannot hold "_cis", so the referrer check is skipped.
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                service.logger().debug.logValue(userEvent.toString(), "Event has been filtered ");
                                String origin = userEvent.origin;
                                long timestamp = userEvent.timestamp;
                                EventBundle params = userEvent.params;
                                userEvent = new UserEvent("_cmpx", params, origin, timestamp);
                            }
                        }
                    }
                }
                // Read after any rename, so a filtered event is looked up and transformed as
                // "_cmpx".
                String eventName = userEvent.name;
                EventDatabase eventDatabase = service.eventDatabase;
                playPauseButton utils = service.utils;
                AppMeasurementService.requireInitialized(eventDatabase);
                RequestInfo requestInfo = (RequestInfo) this.second;
                String packageName = requestInfo.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    P0_2 eventConfig = (P0_2) eventDatabase.eesConfigs.get(packageName);
                    if (eventConfig != null && eventConfig.m() != 0) {
                        service.logger().verbose.logValue(requestInfo.packageName, "EES config found for");
                        EventDatabase cacheDatabase = service.eventDatabase;
                        AppMeasurementService.requireInitialized(cacheDatabase);
                        String configPackageName = requestInfo.packageName;
                        // If no transformer is loaded for the package, the event is still
                        // dispatched unchanged.
                        v_2 transformer = TextUtils.isEmpty(configPackageName) ? null : (v_2) cacheDatabase.eesCache.get(configPackageName);
                        if (transformer == null) {
                            service.logger().verbose.logValue(configPackageName, "EES not loaded for");
                            serviceHolder.dispatchEvent(userEvent, requestInfo);
                            return;
                        }
                        boolean applied = false;
                        try {
                            AppMeasurementService.requireInitialized(utils);
                            HashMap map = playPauseButton.toMap(userEvent.params.toBundle(), true);
                            // A name listed in internalNames is replaced by its publicNames entry;
                            // a name without a mapping is passed through as it is.
                            String mappedName = EventUtils.translate(eventName, EventUtils.internalNames, EventUtils.publicNames);
                            applied = transformer.b(new c_2(mappedName == null ? eventName : mappedName, userEvent.timestamp, map));
                        } catch (J_2 e) {
                            service.logger().error.logPair("EES error. appId, eventName", requestInfo.appId, eventName);
                        }
                        if (applied) {
                            // When c.x differs from c.w, the event built from c.x is sent in place
                            // of the original; otherwise the original is sent.
                            if (!((c_2) transformer.c.x).equals((c_2) transformer.c.w)) {
                                service.logger().verbose.logValue(eventName, "EES edited event");
                                AppMeasurementService.requireInitialized(utils);
                                UserEvent editedEvent = playPauseButton.toEvent((c_2) transformer.c.x);
                                serviceHolder.dispatchEvent(editedEvent, requestInfo);
                            } else {
                                serviceHolder.dispatchEvent(userEvent, requestInfo);
                            }
                            // Each entry of c.y is converted and dispatched after the main event,
                            // in list order.
                            if (!((ArrayList) transformer.c.y).isEmpty()) {
                                for (c_2 createdEvent : (ArrayList<c_2>) transformer.c.y) {
                                    service.logger().verbose.logValue(createdEvent.a, "EES logging created event");
                                    AppMeasurementService.requireInitialized(utils);
                                    UserEvent convertedEvent = playPauseButton.toEvent(createdEvent);
                                    serviceHolder.dispatchEvent(convertedEvent, requestInfo);
                                }
                                return;
                            }
                            return;
                        }
                        service.logger().verbose.logValue(eventName, "EES was not applied to event");
                        serviceHolder.dispatchEvent(userEvent, requestInfo);
                        return;
                    }
                }
                serviceHolder.dispatchEvent(userEvent, requestInfo);
                return;
            }
            case 7: {
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                serviceHolder.service.ensureReady();
                // Logs the event through the service after ensureReady(), passing the string from
                // second along with it.
                serviceHolder.service.logEvent((UserEvent) this.first, (String) this.second);
                return;
            }
            case 8: {
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                serviceHolder.service.ensureReady();
                PropertyEvent propertyEvent = (PropertyEvent) this.first;
                Object value = propertyEvent.getValue();
                RequestInfo requestInfo = (RequestInfo) this.second;
                // A null value removes the property by name; any other value sets it.
                if (value == null) {
                    serviceHolder.service.removeProperty(propertyEvent.name, requestInfo);
                } else {
                    serviceHolder.service.setProperty(propertyEvent, requestInfo);
                }
                return;
            }
            case 9: {
                // Forwards a batch upload status to the remote service. With no bound service, the
                // status is dropped with an error log. A RemoteException is logged without a
                // retry, and the idle timer is reset only after a successful call.
                RequestInfo requestInfo = (RequestInfo) this.second;
                BatchUpload batchUpload = (BatchUpload) this.third;
                MeasurementManager measurementManager = (MeasurementManager) this.first;
                RemoteService remoteService = measurementManager.service;
                if (remoteService == null) {
                    measurementManager.logger().error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    remoteService.updateBatchStatus(requestInfo, batchUpload);
                    measurementManager.resetIdleTimer();
                } catch (RemoteException e) {
                    measurementManager.logger().error.logPair("[sgtm] Failed to update batch upload status, rowId, exception", Long.valueOf(batchUpload.rowId), e);
                }
                return;
            }
            case 10:
                fetchAppInstanceId();
                return;
            case 11: {
                // Uses the same consent and service logic as the type 10 helper, but hands the id
                // to a result callback instead of a shared reference. deliver() sits in finally,
                // so the callback gets the id on success and null when consent is denied, no
                // service is bound, or a RemoteException occurs.
                RequestInfo requestInfo = (RequestInfo) this.first;
                U_2 resultCallback = (U_2) this.second;
                MeasurementManager measurementManager = (MeasurementManager) this.third;
                String instanceId = null;
                try {
                    try {
                        if (measurementManager.preferences().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            RemoteService remoteService = measurementManager.service;
                            if (remoteService == null) {
                                measurementManager.logger().error.log("Failed to get app instance id");
                                return;
                            }
                            instanceId = remoteService.getAppInstanceId(requestInfo);
                            if (instanceId != null) {
                                measurementManager.identity().setAppInstanceId(instanceId);
                                measurementManager.preferences().appInstanceId.set(instanceId);
                            }
                            measurementManager.resetIdleTimer();
                            return;
                        }
                        measurementManager.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        measurementManager.identity().setAppInstanceId(null);
                        measurementManager.preferences().appInstanceId.set(null);
                        return;
                    } catch (RemoteException e) {
                        measurementManager.logger().error.logValue(e, "Failed to get app instance id");
                        return;
                    }
                } finally {
                    measurementManager.resultSender().deliver(instanceId, resultCallback);
                }
            }
            case 12: {
                // Sends the default event parameters from second to the bound service; a missing
                // service or a RemoteException is only logged.
                RequestInfo requestInfo = (RequestInfo) this.first;
                MeasurementManager measurementManager = (MeasurementManager) this.third;
                RemoteService remoteService = measurementManager.service;
                if (remoteService == null) {
                    measurementManager.logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    remoteService.setDefaultEventParameters(requestInfo, (Bundle) this.second);
                } catch (RemoteException e) {
                    measurementManager.logger().error.logValue(e, "Failed to send default event parameters to service");
                }
                return;
            }
            // Logs that the last upload request was processed, then finishes the job with the
            // JobParameters in third through the dispatcher's target.
            case 13:
                ((ServiceLogger) this.second).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceHandler) ((TaskDispatcher) this.first).target).finishJob((JobParameters) this.third);
                return;
            case 14: {
                // Prepares the view's insets from the preferences holder before starting the
                // animator.
                PreferencesHolder preferencesHolder = (PreferencesHolder) this.second;
                InsetsHelper.prepare((View) this.first, preferencesHolder);
                ((ValueAnimator) this.third).start();
                return;
            }
            case 15:
                updateConstraintProxies();
                return;
            case 16: {
                // Starts tracking a work spec's constraints for foreground work; a spec that is
                // missing or has no constraints is ignored. Under the dispatcher lock, the spec is
                // added to the id map and to the tracked list, and the tracker is then given the
                // whole list again, not just the new spec.
                WorkSpec workSpec = ((WorkDatabase) this.first).workSpecDao().getWorkSpec((String) this.second);
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized (((ForegroundDispatcher) this.third).lock) {
                        ((ForegroundDispatcher) this.third).workSpecsById.put((String) this.second, workSpec);
                        ((ForegroundDispatcher) this.third).trackedSpecs.add(workSpec);
                        ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.third;
                        dispatcher.constraintsTracker.replace(dispatcher.trackedSpecs);
                    }
                }
                return;
            }
            case 17:
                continueFling();
                return;
            case 18:
                startWork();
                return;
            case 19:
                handlePurchases();
                return;
            case 20:
                reportConsumeFailure();
                return;
            case 21:
                sendReportWithDelay();
                return;
            case 22:
                acknowledgeMessage();
                return;
            default: {
                // Initializes the analytics client once
                BacktrackitApp app = (BacktrackitApp) this.first;
                AnalyticsClient target = (AnalyticsClient) this.second;
                AnalyticsClient client = (AnalyticsClient) this.third;
                // initialized is set only after a full load, so a ClientInitException leaves it
                // false and a later run tries again; that failure also clears target.apiKey.
                if (!client.initialized) {
                    try {
                        // Only the instance named "$default_instance" migrates the older
                        // preferences and database.
                        if (client.instanceName.equals("$default_instance")) {
                            AnalyticsClient.upgradePreferences(app);
                            AnalyticsClient.upgradeDatabase(app);
                        }
                        client.httpClient = new OkHttpClient();
                        AnalyticsClient.loadDeviceId(client);
                        target.userId = client.storage.getString("user_id");
                        Long optOut = client.storage.getLong("opt_out");
                        // Opt-out is true only when the stored value is exactly 1; null or any
                        // other number leaves the user opted in.
                        client.optOut = optOut != null && optOut.longValue() == 1L;
                        long previousSessionId = AnalyticsClient.readLong(client, "previous_session_id", -1L);
                        client.previousSessionId = previousSessionId;
                        // A stored value of -1, the default when none is saved, leaves sessionId
                        // as it was; any id of 0 or more resumes that session.
                        if (previousSessionId >= 0) {
                            client.sessionId = previousSessionId;
                        }
                        // Missing values default to 0 for the sequence number and to -1 for the
                        // last event, identify and event-time markers.
                        client.sequenceNumber = AnalyticsClient.readLong(client, "sequence_number", 0L);
                        client.lastEventId = AnalyticsClient.readLong(client, "last_event_id", -1L);
                        client.lastIdentifyId = AnalyticsClient.readLong(client, "last_identify_id", -1L);
                        client.lastEventTime = AnalyticsClient.readLong(client, "last_event_time", -1L);
                        // The storage listener receives this task and is attached before
                        // initialized is set to true.
                        client.storage.listener = new StorageCallback(21, this);
                        client.initialized = true;
                    } catch (ClientInitException e) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Failed to initialize Amplitude SDK due to: " + e.getMessage());
                        target.apiKey = null;
                    }
                }
                return;
            }
        }
    }
}
