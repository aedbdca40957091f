/*
 * Wraps the Play Billing client for one-time in-app purchases, adds a string-keyed disk cache with
 * per-key locking, and batches timestamped events, with all three roles sharing the same five
 * untyped fields. In the billing role, the Context constructor or getInstance creates the client,
 * and onBillingSetupFinished then queries existing purchases. Failed setup or a disconnect reposts
 * a reconnect with a doubling delay. Successful purchases are consumed through handlePurchase,
 * which sets the track-splitter credit count, and launchBillingFlow builds the purchase request
 * and starts the proxy billing activity. Which role an instance plays decides how each field must
 * be cast, so each method only works on an instance whose fields were filled for its role.
 */
package app.billing;

import load.CastErrors;
import com.bumptech.glide.load.Key;
import app.image.Options;
import app.image.Encoder;

import app.audio.DispatchingHandler;

import java.util.Collections;
import java.util.List;

import app.tasks.BackgroundTask;

import app.worker.AppMeasurementService;
import app.worker.PreferenceStore;
import app.worker.DispatchCallable;
import app.worker.AppContext;
import app.worker.FeatureFlags;

import app.handlers.ErrorConsumer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.google.android.gms.internal.measurement.M1;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.play_billing.K0_2;
import com.google.android.gms.internal.play_billing.M0_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import app.support.WorkUtils;
import app.ui.TaskCallable;
import app.support2.TaggedHolder;
import analytics.ComponentAdapter;
import app.prefs.PreferencesHolder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import writer.Writer;
import diskcache.DiskCache;
import diskcache.LockEntry;
import app.callback.CallbackAction;
import process.ProcessTask;
import pool.EntryPool;
import com.android.billingclient.api.BillingResult;
import D0.TabSession;

public final class BillingManager implements BillingClientStateListener, DiskCache {
    /**
     * Singleton for the billing role, created lazily by getInstance and kept for the life of the
     * process.
     */
    public static BillingManager instance;
    // The instance fields are shared between the billing, disk cache and event batching roles of this class.
    public Object billingClient;
    /**
     * Holds the application Context in the billing role, the object whose o(key) produces cache
     * key strings in the disk cache role, a preference key string in clearCachedState, and the
     * handler stored by setCallback.
     */
    public Object context;
    public Object handler;
    /**
     * Holds the reconnect backoff in the billing role (starts at 1000 ms, doubles, capped at
     * 900000 ms), the maximum size passed to DiskLruCache.open in the disk cache role, and the
     * running a() total of batched events in tryAddEvent.
     */
    public long currentDelayMillis;
    /**
     * Holds the per-key lock table in the disk cache role, a preference key to remove in
     * clearCachedState, and the list of batched events in tryAddEvent.
     */
    public Object keyLocks;

    /**
     * Event batching constructor: only handler is set, and tryAddEvent creates both lists on its
     * first call.
     */
    public BillingManager(AppMeasurementService mainService) {
        this.handler = mainService;
    }

    /**
     * Billing constructor; the reconnect delay starts at one second, and the Handler is created on
     * the calling thread's Looper, where retries will be posted.
     */
    public BillingManager(Context ctx) {
        this.currentDelayMillis = 1000L;
        Context applicationContext = ctx.getApplicationContext();
        this.context = applicationContext;
        // The listener is built before the null check, but the check still runs before the client
        // is created, so a Context without an application context throws and no client is created.
        PurchaseHandler purchaseHandler = new PurchaseHandler(this);
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(applicationContext, purchaseHandler);
        this.handler = new Handler();
    }

    /**
     * The method-level and inner locks are both on BillingManager.class and are reentrant. Only
     * the first caller's Context is used; later Contexts are ignored once the instance exists.
     */
    public static synchronized BillingManager getInstance(Context ctx) {
        BillingManager billingManager;
        synchronized (BillingManager.class) {
            if (instance == null) {
                instance = new BillingManager(ctx.getApplicationContext());
            }
            billingManager = instance;
        }
        return billingManager;
    }

    public static int billingMode = 1;
    public static boolean legacyMode = false;
    public static boolean modernMode = false;

    /**
     * Mode 3 takes precedence over 2, which takes precedence over 1. For example, modernMode and
     * legacyMode both true gives 3, and only legacyMode true gives 2.
     */
    public static void updateBillingMode() {
        if (modernMode) {
            billingMode = 3;
        } else if (legacyMode) {
            billingMode = 2;
        } else {
            billingMode = 1;
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing OK result. Success resets the backoff so the next
        // disconnect retries after one second again.
        if (billingResult.responseCode == 0) {
            this.currentDelayMillis = 1000L;
            ErrorConsumer errorConsumer = new ErrorConsumer(3);
            BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;
            // First request: if the client isn't ready, a failure event is logged through f and
            // nothing is sent. Otherwise g runs the task with a 30000 ms timeout and the q_2
            // fallback.
            if (!billingClientImpl.isReady()) {
                billingClientImpl.f.t(WorkUtils.buildProgressProto(2, 11, m_2.j));
            } else if (billingClientImpl.g(new TaskCallable(billingClientImpl, errorConsumer), 30000L, new q_2(billingClientImpl, errorConsumer), billingClientImpl.d()) == null) {
                BillingResult billingResult1 = billingClientImpl.f();
                billingClientImpl.f.t(WorkUtils.buildProgressProto(25, 11, billingResult1));
            }
            // Second request queries purchases through a fresh PurchaseHandler. Each failure
            // branch still calls onPurchasesQueried with a failure result, so the handler hears
            // back on every path.
            PurchaseHandler purchaseHandler = new PurchaseHandler(this);
            if (!billingClientImpl.isReady()) {
                d_2 billingEventLogger = billingClientImpl.f;
                BillingResult billingResult2 = m_2.j;
                billingEventLogger.t(WorkUtils.buildProgressProto(2, 9, billingResult2));
                K0_2 emptyList = M0_2.w;
                purchaseHandler.onPurchasesQueried(billingResult2, com.google.android.gms.internal.play_billing.b_2.z);
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Please provide a valid product type.");
                d_2 billingEventLogger2 = billingClientImpl.f;
                BillingResult billingResult3 = m_2.e;
                billingEventLogger2.t(WorkUtils.buildProgressProto(50, 9, billingResult3));
                K0_2 emptyList2 = M0_2.w;
                purchaseHandler.onPurchasesQueried(billingResult3, com.google.android.gms.internal.play_billing.b_2.z);
            } else if (billingClientImpl.g(new DispatchCallable(billingClientImpl, 3, purchaseHandler), 30000L, new ProcessTask(billingClientImpl, purchaseHandler, 13, false), billingClientImpl.d()) == null) {
                BillingResult billingResult4 = billingClientImpl.f();
                billingClientImpl.f.t(WorkUtils.buildProgressProto(25, 9, billingResult4));
                K0_2 emptyList3 = M0_2.w;
                purchaseHandler.onPurchasesQueried(billingResult4, com.google.android.gms.internal.play_billing.b_2.z);
            }
            return;
        }
        ((Handler) this.handler).postDelayed(new CallbackAction(2, this), this.currentDelayMillis);
        this.currentDelayMillis = Math.min(this.currentDelayMillis * 2, 900000L);
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingServiceDisconnected() {
        // Disconnects use the same backoff without resetting it, so repeated disconnects without a
        // successful setup keep growing the delay up to the cap.
        AppLog.w((Context) this.context, "onBillingServiceDisconnected");
        ((Handler) this.handler).postDelayed(new CallbackAction(2, this), this.currentDelayMillis);
        this.currentDelayMillis = Math.min(this.currentDelayMillis * 2, 900000L);
    }

    /**
     * Sets the stored credit count to exactly 50, overwriting any earlier value, and shows the
     * success toast before the consume call has finished. It then consumes the purchase so it can
     * be bought again.
     */
    public void handlePurchase(Purchase purchase) {
        Context context = (Context) this.context;
        ((SharedPreferences) ((PreferencesHolder) DispatchingHandler.getInstance(context).target).preferences).edit().putInt("tracksplittercount", 50).apply();
        JSONObject jSONObject = purchase.c;
        // The token is read from "token" and falls back to "purchaseToken".
        String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
        if (optString == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        f_2 consumeParams = new f_2();
        consumeParams.v = optString;
        PurchaseHandler consumeResponseListener = new PurchaseHandler(this);
        MusicUtils2.showToast(context, 1, "Congratulation, your Track Splitter credits purchase was successful");
        BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;
        // When the client isn't ready, the listener is told at once with the failure result and
        // the token, so it doesn't wait for a consume that wasn't sent.
        if (!billingClientImpl.isReady()) {
            d_2 billingEventLogger = billingClientImpl.f;
            BillingResult billingResult = m_2.j;
            billingEventLogger.t(WorkUtils.buildProgressProto(2, 4, billingResult));
            consumeResponseListener.onConsumed(billingResult, consumeParams.v);
            return;
        }
        // The consume runs with a 30000 ms timeout and the BackgroundTask fallback. A null from g
        // means it never started, so the f() result goes straight to the listener.
        if (billingClientImpl.g(new p(billingClientImpl, consumeParams, consumeResponseListener, 1), 30000L, new BackgroundTask(20, billingClientImpl, consumeResponseListener, consumeParams, false), billingClientImpl.d()) == null) {
            BillingResult billingResult2 = billingClientImpl.f();
            billingClientImpl.f.t(WorkUtils.buildProgressProto(25, 4, billingResult2));
            consumeResponseListener.onConsumed(billingResult2, consumeParams.v);
        }
    }

    /**
     * In this role, handler is a PreferenceStore, billingClient and keyLocks are preference keys
     * to delete, and context is the key that receives the current time in milliseconds.
     */
    public void clearCachedState() {
        PreferenceStore preferencesHolder = (PreferenceStore) this.handler;
        // refresh runs before the editor is taken, so the removals and the timestamp go to the
        // store it prepares.
        preferencesHolder.refresh();
        ((AppContext) preferencesHolder.appContext).sessionState.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferencesHolder.getPreferences().edit();
        edit.remove((String) this.billingClient);
        edit.remove((String) this.keyLocks);
        edit.putLong((String) this.context, currentTimeMillis);
        edit.apply();
    }

    @Override // diskcache.DiskCache
    public void put(Key key, Writer writer) {
        LockEntry lockEntry;
        String keyString = ((M1) this.context).o(key);
        M1 keyLockManager = (M1) this.keyLocks;
        synchronized (keyLockManager) {
            // w maps key strings to lock entries. A missing entry is taken from the x pool, or
            // created new if the pool is empty, and then registered under the key.
            lockEntry = (LockEntry) ((HashMap) keyLockManager.w).get(keyString);
            if (lockEntry == null) {
                EntryPool entryPool = (EntryPool) keyLockManager.x;
                // The pool's deque is locked separately because it is shared outside this table
                // lookup.
                synchronized ((ArrayDeque) entryPool.entries) {
                    lockEntry = (LockEntry) ((ArrayDeque) entryPool.entries).poll();
                }
                if (lockEntry == null) {
                    lockEntry = new LockEntry();
                }
                ((HashMap) keyLockManager.w).put(keyString, lockEntry);
            }
            // The count is raised while still inside the table's monitor, before locking, so a
            // second put for the same key finds and shares this entry.
            lockEntry.holdCount++;
        }
        lockEntry.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: " + keyString + " for for Key: " + key);
            }
            try {
                DiskLruCache diskCache = getDiskCache();
                // An existing value for the key is kept and the put returns without writing, so
                // the first stored value wins.
                if (diskCache.get(keyString) == null) {
                    DiskLruCache.Editor edit = diskCache.edit(keyString);
                    // DiskLruCache.edit gives null while another editor is open on the key, which
                    // is reported here as two simultaneous puts.
                    if (edit != null) {
                        try {
                            File file = edit.getFile(0);
                            Object obj = writer.value;
                            Options encodeOptions = (Options) writer.options;
                            // The entry is committed only when the encoder reports success. The
                            // finally block discards the partly written file on false or on an
                            // exception.
                            if (((Encoder) writer.encoder).encode(obj, file, encodeOptions)) {
                                edit.commit();
                            }
                            return;
                        } finally {
                            edit.abortUnlessCommitted();
                        }
                    }
                    throw new IllegalStateException("Had two simultaneous puts for: " + keyString);
                }
            } catch (IOException e2) {
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e2);
                }
            }
        } finally {
            ((M1) this.keyLocks).v(keyString);
        }
    }

    @Override // diskcache.DiskCache
    public File get(Key key) {
        String keyString = ((M1) this.context).o(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: " + keyString + " for for Key: " + key);
        }
        try {
            DiskLruCache.Value taggedHolder = getDiskCache().get(keyString);
            if (taggedHolder != null) {
                // Index 0 is the only value slot, because the cache is opened with one value per
                // entry.
                return taggedHolder.getFile(0);
            }
            return null;
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
                return null;
            }
            return null;
        }
    }

    /**
     * Opens the cache lazily on first use. The lock ensures only one DiskLruCache is opened: the
     * directory comes from billingClient, the app version is 1, each entry has 1 value, and the
     * maximum size comes from currentDelayMillis.
     */
    public synchronized DiskLruCache getDiskCache() throws IOException {
        if (((DiskLruCache) this.handler) == null) {
            this.handler = DiskLruCache.open((File) this.billingClient, 1, 1, this.currentDelayMillis);
        }
        return (DiskLruCache) this.handler;
    }

    /**
     * Adds 50 credits only when the track splitter is enabled. A negative stored count is treated
     * as 0 first, so -3 becomes 50 and 20 becomes 70.
     */
    public void addBonusCredits() {
        if (ComponentAdapter.getInstance().isTrackSplitterEnabled()) {
            Context context = (Context) this.context;
            int count = PreferencesHolder.getInstance(context).getSplitCount();
            if (count < 0) {
                count = 0;
            }
            int i = count + 50;
            ((SharedPreferences) PreferencesHolder.getInstance(context).preferences).edit().putInt("tracksplittercount", i).apply();
        }
    }

    /**
     * Builds purchase parameters for one product's one-time offer, checks them, asks the client
     * for a buy intent and starts ProxyBillingActivity with it. Each failure is logged through f
     * with its own code and passed to the client's e.
     */
    public void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        d_2 builder = new d_2(0, false);
        builder.w_3 = productDetails;
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            // The offer token comes only from the one-time offer. Without one, this assignment is
            // skipped and the null check below decides whether launch goes ahead.
            builder.x = productDetails.getOneTimePurchaseOfferDetails().b;
        }
        if (((ProductDetails) builder.w_3) == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (((String) builder.x) == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }
        // The list always holds one product here, so the type and package checks below compare the
        // product only with itself.
        List productList = Collections.singletonList(new e_2(builder));
        ArrayList arrayList = new ArrayList(productList);
        boolean isEmpty = arrayList.isEmpty();
        if (isEmpty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        e_2 productParams = (e_2) arrayList.get(0);
        for (int i = 0; i < arrayList.size(); i++) {
            e_2 productParams2 = (e_2) arrayList.get(i);
            if (productParams2 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                ProductDetails productDetails2 = productParams2.a;
                // Products after the first must match its product type unless they are
                // "play_pass_subs".
                if (!productDetails2.d.equals(productParams.a.d) && !productDetails2.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        String optString = productParams.a.b.optString("packageName");
        for (e_2 productParams3 : (ArrayList<e_2>) arrayList) {
            if (!productParams.a.d.equals("play_pass_subs") && !productParams3.a.d.equals("play_pass_subs") && !optString.equals(productParams3.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        TabSession builder2 = new TabSession(0);
        // initialized is true only when the first product carries a non-empty packageName. It
        // later decides whether the extra-params support flag k is required.
        builder2.initialized = (isEmpty || ((e_2) arrayList.get(0)).a.b.optString("packageName").isEmpty()) ? false : true;
        // TextUtils.isEmpty returns true for null, so both flags are true and the launch branch
        // runs rather than the throw at the end.
        boolean z = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
        boolean isEmpty2 = TextUtils.isEmpty(null);
        if (z || isEmpty2) {
            builder2.target = new n_2();
            builder2.source = new ArrayList();
            builder2.key = M0_2.o(arrayList);
            BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;
            // A client that isn't ready gets the failure result through e, with event code 2, and
            // no request is sent.
            if (!billingClientImpl.isReady()) {
                d_2 billingEventLogger = billingClientImpl.f;
                BillingResult billingResult = m_2.j;
                billingEventLogger.t(WorkUtils.buildProgressProto(2, 2, billingResult));
                billingClientImpl.e(billingResult);
                return;
            }
            // source was just set to a new empty list, so arrayList2 starts empty and the product
            // list in key drives the rest of the method.
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll((ArrayList) builder2.source);
            M0_2 productDetailsList = (M0_2) builder2.key;
            Iterator it = arrayList2.iterator();
            if ((it.hasNext() ? it.next() : null) != null) {
                throw new ClassCastException();
            }
            Iterator it2 = productDetailsList.iterator();
            // Only the first product's c and d are passed to the launch task, and d is the type
            // checked against "subs" below.
            e_2 productParams5 = (e_2) (it2.hasNext() ? it2.next() : null);
            ProductDetails productDetails3 = productParams5.a;
            String str = productDetails3.c;
            String str2 = productDetails3.d;
            // Subscriptions need the client's i flag; without it, event 9 is logged with the m_2.l
            // result.
            if (str2.equals("subs") && !billingClientImpl.i) {
                com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Current client doesn't support subscriptions.");
                d_2 billingEventLogger2 = billingClientImpl.f;
                BillingResult billingResult2 = m_2.l;
                billingEventLogger2.t(WorkUtils.buildProgressProto(9, 2, billingResult2));
                billingClientImpl.e(billingResult2);
                return;
            }
            ((n_2) builder2.target).getClass();
            // If the package name is present but k is false, control goes to the final else, which
            // reports missing extra-params support (event 18).
            if (!builder2.initialized || billingClientImpl.k) {
                // Multi-item purchases need flag o (event 19), and ProductDetails purchases need
                // flag p (event 20); each is checked before any request is made.
                if (arrayList2.size() > 1 && !billingClientImpl.o) {
                    com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                    d_2 billingEventLogger3 = billingClientImpl.f;
                    BillingResult billingResult3 = m_2.m;
                    billingEventLogger3.t(WorkUtils.buildProgressProto(19, 2, billingResult3));
                    billingClientImpl.e(billingResult3);
                    return;
                } else if (!productDetailsList.isEmpty() && !billingClientImpl.p) {
                    com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    d_2 billingEventLogger4 = billingClientImpl.f;
                    BillingResult billingResult4 = m_2.o;
                    billingEventLogger4.t(WorkUtils.buildProgressProto(20, 2, billingResult4));
                    billingClientImpl.e(billingResult4);
                    return;
                } else {
                    // k chooses between the full request built from a Bundle (r_2) and the short
                    // form (p), which passes only the product and type.
                    boolean extraParamsSupported = billingClientImpl.k;
                    Handler mainHandler = billingClientImpl.c;
                    Future future;
                    if (extraParamsSupported) {
                        boolean pendingPurchasesEnabled = billingClientImpl.l;
                        boolean alternativeBillingEnabled = billingClientImpl.s;
                        // The library version is always sent. Every optional key below is guarded
                        // by TextUtils.isEmpty(null), which is true, so those keys are left out.
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", billingClientImpl.b);
                        ((n_2) builder2.target).getClass();
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("obfuscatedProfileId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        ((n_2) builder2.target).getClass();
                        if (!TextUtils.isEmpty(null)) {
                            ((n_2) builder2.target).getClass();
                            bundle.putString("oldSkuPurchaseToken", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        ((n_2) builder2.target).getClass();
                        if (!TextUtils.isEmpty(null)) {
                            ((n_2) builder2.target).getClass();
                            bundle.putString("originalExternalTransactionId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // These flags are copied from the client so the request matches how it was
                        // configured.
                        if (pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        boolean hasSkuPackageName = true;
                        // arrayList2 is empty at this point, so the else branch fills the bundle
                        // from the product list.
                        if (!arrayList2.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            Iterator it3 = arrayList2.iterator();
                            if (it3.hasNext()) {
                                throw CastErrors.fromNext(it3);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (arrayList2.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(arrayList2.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList2.size() - 1);
                                int size = arrayList2.size();
                                if (1 < size) {
                                    arrayList2.get(1).getClass();
                                    throw new ClassCastException();
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            // Capacities are size minus one because the first product isn't listed
                            // as an additional SKU.
                            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int i2 = 0;
                            // For one product, offerTokens gets its offer token, f and g are added
                            // only when non-empty, and no additional SKUs are added because i2
                            // starts at 0. With three products, additionalSkus holds the ids and
                            // types of the second and third.
                            while (i2 < productDetailsList.size()) {
                                e_2 productParams6 = (e_2) productDetailsList.get(i2);
                                ProductDetails productDetails4 = productParams6.a;
                                if (!productDetails4.f.isEmpty()) {
                                    skuDetailsTokens.add(productDetails4.f);
                                }
                                offerTokens.add(productParams6.b);
                                String serializedDocId = productDetails4.g;
                                if (!TextUtils.isEmpty(serializedDocId)) {
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (i2 > 0) {
                                    additionalSkus.add(((e_2) productDetailsList.get(i2)).a.c);
                                    additionalSkuTypes.add(((e_2) productDetailsList.get(i2)).a.d);
                                }
                                i2++;
                            }
                            // This key is always set in this branch, so the check below turns the
                            // m flag into a requirement for ProductDetails launches.
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // Without flag m, the launch stops with event 21 and the m_2.n result.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                            if (!billingClientImpl.m) {
                                d_2 billingEventLogger5 = billingClientImpl.f;
                                BillingResult billingResult5 = m_2.n;
                                billingEventLogger5.t(WorkUtils.buildProgressProto(21, 2, billingResult5));
                                billingClientImpl.e(billingResult5);
                                return;
                            }
                        }
                        // A missing package name clears hasSkuPackageName, which rules out API
                        // version 15 below.
                        if (!TextUtils.isEmpty(productDetails3.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", productDetails3.b.optString("packageName"));
                        } else {
                            hasSkuPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // A PROXY_PACKAGE extra on the launching activity's intent is forwarded
                        // along with that package's version name. An uninstalled package is
                        // recorded as "package not found" instead of failing the launch.
                        Intent intent = activity.getIntent();
                        if (intent == null) {
                            com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e1) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // The API version is 17 when p is set and products exist, else 15 when n
                        // is set and a package name was sent, else 9 when l is set, else 6. For
                        // example, p false, n true and a package name present gives 15.
                        int apiVersion = billingClientImpl.p && !productDetailsList.isEmpty() ? 17 : billingClientImpl.n && hasSkuPackageName ? 15 : billingClientImpl.l ? 9 : 6;
                        r_2 launchTask = new r_2(billingClientImpl, apiVersion, str, str2, builder2, bundle);
                        // The request runs on the client's main handler with a 5000 ms timeout and
                        // no fallback.
                        future = billingClientImpl.g(launchTask, 5000L, null, mainHandler);
                    } else {
                        future = billingClientImpl.g(new p(billingClientImpl, str, str2, 3), 5000L, null, mainHandler);
                    }
                    try {
                        // The call blocks up to 5000 ms for the reply bundle, and its response
                        // code and debug message are parsed from that bundle.
                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int a = com.google.android.gms.internal.play_billing.m_2.a("BillingClient", bundle);
                        String c = com.google.android.gms.internal.play_billing.m_2.c("BillingClient", bundle);
                        // A non-zero code is rebuilt into a BillingResult with the parsed message,
                        // logged with event 3, and passed to e.
                        if (a != 0) {
                            com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Unable to buy item, Error response code: " + a);
                            BillingResult buildFromResponse = BillingResult.newBuilder();
                            buildFromResponse.responseCode = a;
                            buildFromResponse.debugMessage = c;
                            BillingResult build = buildFromResponse.build();
                            billingClientImpl.f.t(WorkUtils.buildProgressProto(3, 2, build));
                            billingClientImpl.e(build);
                            return;
                        }
                        // On success, the BUY_INTENT PendingIntent is handed to
                        // ProxyBillingActivity, which this activity starts.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e2) {
                        com.google.android.gms.internal.play_billing.m_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                        d_2 billingEventLogger6 = billingClientImpl.f;
                        BillingResult billingResult6 = m_2.k;
                        billingEventLogger6.t(WorkUtils.buildProgressProto(4, 2, billingResult6));
                        billingClientImpl.e(billingResult6);
                        return;
                    } catch (Exception e3) {
                        com.google.android.gms.internal.play_billing.m_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e3);
                        d_2 billingEventLogger7 = billingClientImpl.f;
                        BillingResult billingResult7 = m_2.j;
                        billingEventLogger7.t(WorkUtils.buildProgressProto(5, 2, billingResult7));
                        billingClientImpl.e(billingResult7);
                        return;
                    }
                    BillingResult billingResult8 = m_2.a;
                }
            } else {
                // Reached when a package name was sent but the client lacks extra-params support.
                com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                d_2 billingEventLogger8 = billingClientImpl.f;
                BillingResult billingResult9 = m_2.f;
                billingEventLogger8.t(WorkUtils.buildProgressProto(18, 2, billingResult9));
                billingClientImpl.e(billingResult9);
            }
            return;
        }
        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }

    /**
     * Stores the handler in context. tryAddEvent doesn't read this field.
     */
    public void setCallback(n1_2 eventHandler) {
        this.context = eventHandler;
    }

    /**
     * Adds an event to the current batch and returns whether the batch can take more. false means
     * the event was rejected, or it was added and filled the batch; keyLocks holds the events and
     * billingClient holds the matching j values in the same order.
     */
    public boolean tryAddEvent(long j, f1_2 infoEvent) {
        if (((ArrayList) this.keyLocks) == null) {
            this.keyLocks = new ArrayList();
        }
        if (((ArrayList) this.billingClient) == null) {
            this.billingClient = new ArrayList();
        }
        // Events are grouped by whole hour of y(), using integer division: 7200000 and 10799999
        // both fall in hour 2, while 10800000 is hour 3 and is rejected from a batch that started
        // in hour 2.
        if (!((ArrayList) this.keyLocks).isEmpty() && ((f1_2) ((ArrayList) this.keyLocks).get(0)).y() / 1000 / 60 / 60 != infoEvent.y() / 1000 / 60 / 60) {
            return false;
        }
        // The running total grows by the event's a(null). ensureReady is called before each flag
        // is read.
        long memory = this.currentDelayMillis + infoEvent.a(null);
        AppMeasurementService mainService = (AppMeasurementService) this.handler;
        mainService.ensureReady();
        // The total is compared with the maxDailyEvents flag, floored at 0. Reaching the limit
        // rejects the event and leaves the total and both lists unchanged.
        if (memory >= Math.max(0, ((Integer) FeatureFlags.maxDailyEvents.get(null)).intValue())) {
            return false;
        }
        // State changes only after both checks pass, so a rejected event leaves no trace.
        this.currentDelayMillis = memory;
        ((ArrayList) this.keyLocks).add(infoEvent);
        ((ArrayList) this.billingClient).add(Long.valueOf(j));
        int size = ((ArrayList) this.keyLocks).size();
        mainService.ensureReady();
        // The limit is floored at 1. With a limit of 5, the fifth accepted event returns false
        // because 5 < 5 fails, even though it was stored.
        return size < Math.max(1, ((Integer) FeatureFlags.maxBatchEvents.get(null)).intValue());
    }

    /**
     * Leaves every field null and the delay at 0. The fields are public, so the values a role
     * needs must be assigned before its methods are called.
     */
    public BillingManager() {
    }
}
