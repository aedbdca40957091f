/*
 * Reacts to billing client callbacks for consumption, purchase updates and purchase queries, and
 * turns verified purchases into premium flags. Each purchased entry is signature-checked first,
 * and then its productId picks the path. "119" and "120" set the static legacyMode or modernMode
 * flag on BillingManager and persist it in shared preferences, while "200" goes to the manager's
 * handlePurchase. Every other verified purchase, including "119" and "120", is then acknowledged
 * on the RxJava io scheduler if still unacknowledged, and announced with a PurchaseEvent on the
 * default EventBus. The handler keeps no state of its own beyond the BillingManager it wraps.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

import app.compat.CompatUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.exceptions.Exceptions;

import app.activity.EventDispatcher;

import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;


import org.greenrobot.eventbus.EventBus;

import events.PurchaseEvent;

import app.util.FileNameHelper;

import app.prefs.PreferencesHolder;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHandler {
    /**
     * Owner of the context, callback, static flags and follow-up actions that every method here
     * works through; set once in the constructor.
     */
    public final BillingManager manager;

    public PurchaseHandler(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * Shows a short toast saying whether consumption succeeded. Response code 0 counts as success
     * and any other code as failure; the string argument is not used.
     */
    public void onConsumed(BillingResult result, String string) {
        BillingManager manager2 = this.manager;
        // Throws NullPointerException here if manager is null, before the response code is read.
        manager2.getClass();
        if (result.responseCode == 0) {
            Context context = (Context) manager2.context;
            MusicUtils2.showToast(context, 0, "Consumption Successful");
        } else {
            Context context2 = (Context) manager2.context;
            MusicUtils2.showToast(context2, 0, "Consumption Unsuccessful");
        }
    }

    /**
     * The PurchaseCallback stored in the manager's keyLocks field, if any, sees the raw result
     * first. Each purchase is then processed in list order, and a null list ends the call after
     * the callback.
     */
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        PurchaseCallback callback = (PurchaseCallback) manager.keyLocks;
        if (callback != null)
            callback.onResult(result, purchases);
        if (purchases != null) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                int state =
                    purchase.getPurchaseState();
                Context context =
                    (Context) manager
                        .context;
                // State 1 is the Billing library's purchased state; only such entries are
                // verified, granted, acknowledged and posted.
                if (state == 1) {
                    boolean has_signature = false;
                    String purchaseString = purchase.a;
                    String signature = purchase.b;
                    // Verification fails without running the check when either the purchase data
                    // or the signature is empty.
                    if (TextUtils.isEmpty(purchaseString) || TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhYU8rNLs8C3EU/QMH/hN+93t1U1OrlTybjv7hhijRhJ82+ugZbwkFXiOiqMCLKWgBHvktOUWCGAZnZbdCHNOiooH0DcYYv33+DNFe5eRtMtOKQTRM8uDnGs3Miekq9ohLmYE+4xlpR6Id+mHjJi1iZ8I1Kf0r4UxTIFSXZXyZ+JTIMq0oqAmUK8e1HQUICUYBDQ/nNDb7U8gAJ/eZgGTU/o1zMJDPYAaLPBffbuc+WE/15G+oQ3SoqU+9i3fnzTa26R6FH6ch+yaKkL9ikOrrtsa7niYWCB/8yME3wA2H6pI8jPMWJsI+EE898Sz0T8trVIy4JAAjhtSRA0PB43qIQIDAQAB") || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                        has_signature = false;
                    } else try {
                      // The result of this check decides everything below; an IOException is
                      // logged and leaves has_signature false.
                      has_signature = com.bumptech.glide.d_2.G(com.bumptech.glide.d_2.t(), purchaseString, signature);
                    } catch (IOException iOException) {
                        Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + iOException.getMessage());
                    }
                    // A failed check shows two toasts and moves on to the next purchase, so
                    // nothing is granted, acknowledged or posted for it.
                    if (!has_signature) {
                        MusicUtils2.showToast(context, 0, "Invalid Purchase");
                        MusicUtils2.showToast(context, 0, "Invalid Purchase Signature");
                        continue;
                    }
                    try {
                        // The verified data is parsed as JSON. A missing productId or malformed
                        // text throws JSONException, which skips this purchase.
                        JSONObject obj = new JSONObject(purchaseString);
                        String product = obj.getString("productId");
                        // For "119" the flag is set before updateBillingMode runs, then persisted
                        // under "ddadf" so the next launch sees it. Bonus credits are added on
                        // every update that reports this purchase.
                        if ("119".equals(product)) {
                            BillingManager.legacyMode = true;
                            BillingManager.updateBillingMode();
                            PreferencesHolder prefs = PreferencesHolder.getInstance(context);
                            boolean legacyMode = BillingManager.legacyMode;
                            ((SharedPreferences) prefs.preferences).edit().putBoolean("ddadf", legacyMode).apply();
                            manager.addBonusCredits();

                            MusicUtils2.showToast(context, 1, "Congratulation! You have now Premium Access");
                        } else if ("120".equals(product)) {
                            // Mirrors the "119" path, using modernMode and the key "ddadfh".
                            BillingManager.modernMode = true;
                            BillingManager.updateBillingMode();
                            PreferencesHolder prefs = PreferencesHolder.getInstance(context);
                            boolean modernMode = BillingManager.modernMode;
                            ((SharedPreferences) prefs.preferences).edit().putBoolean("ddadfh", modernMode).apply();
                            manager.addBonusCredits();
                            MusicUtils2.showToast(context, 1, "Congratulation! You have now Premium Plus Access");
                        }
                        // Not an else branch: "119" and "120" fail this test and go on to
                        // acknowledgement, whereas "200" is handed to handlePurchase and skips
                        // both acknowledgement and the PurchaseEvent.
                        if ("200".equals(product)) {
                            manager.handlePurchase(purchase);
                            continue;
                        }

                        JSONObject json = purchase.c;
                        // The token is read from "token", falling back to "purchaseToken" when
                        // that key is absent.
                        String token = json.optString("token", json.optString("purchaseToken"));

                        // A missing "acknowledged" field defaults to true, so only purchases
                        // explicitly marked false are acknowledged here.
                        if (!json.optBoolean("acknowledged", true)) {
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                            params.v = token;
                            // The acknowledgement runs through EventDispatcher with code 8 and
                            // these params inside a Completable, so it executes on an io thread
                            // instead of the billing callback thread.
                            Completable wrapper = Completable.fromAction(new EventDispatcher(manager,8, params));
                            Scheduler scheduler = Schedulers.io();
                            Objects.requireNonNull(scheduler, "scheduler is null");
                            // The loop does not wait for the acknowledgement; completion is
                            // ignored by this observer.
                            CompletableObserver subscriber = new EmptyCompletableObserver();
                            try {
                                wrapper.subscribeOn(scheduler).subscribe(subscriber);
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable t2) {
                                // For failures thrown while subscribing, fatal errors are rethrown
                                // by throwIfFatal. Others are reported and then rethrown as the
                                // cause of a NullPointerException.
                                Exceptions.throwIfFatal(t2);
                                CompatUtils.reportError(t2);
                                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                                npe.initCause(t2);
                                throw npe;
                            }
                        }
                        // Posted as soon as the acknowledgement is scheduled, so listeners may run
                        // before it has finished.
                        EventBus.getDefault().post(new PurchaseEvent());

                        continue;
                    } catch (JSONException j) {
                        j.printStackTrace();
                        continue;
                    }
                }
                // State 2 is the Billing library's pending state; it only gets a long toast built
                // from a string resource.
                if (purchase.getPurchaseState() == 2)
                    MusicUtils2.showToast(context, 1, context.getString(2131952119));
            }
        }
    }
    /**
     * Reconciles the stored premium flags with a purchase query. With response code 0 and an empty
     * list, both flags are cleared and saved as false. Otherwise, verified "119" and "120"
     * purchases set their flag to true, and an unacknowledged "200" goes to handlePurchase. Flags
     * for products absent from a non-empty list stay as they were: a list holding only "120" sets
     * modernMode and leaves legacyMode unchanged.
     */
    public void onPurchasesQueried(BillingResult billingResult, List list) {
        BillingManager manager2 = this.manager;
        manager2.getClass();
        if (billingResult.responseCode == 0) {
            if (list.isEmpty()) {
                // modernMode is cleared and saved before legacyMode, with updateBillingMode after
                // each, and the method returns before the final update.
                BillingManager.modernMode = false;
                BillingManager.updateBillingMode();
                Context context = (Context) manager2.context;
                PreferencesHolder prefs = PreferencesHolder.getInstance(context);
                boolean modernMode = BillingManager.modernMode;
                FileNameHelper.applyBoolean((SharedPreferences) prefs.preferences, "ddadfh", modernMode);
                BillingManager.legacyMode = false;
                BillingManager.updateBillingMode();
                prefs = PreferencesHolder.getInstance(context);
                boolean legacyMode = BillingManager.legacyMode;
                FileNameHelper.applyBoolean((SharedPreferences) prefs.preferences, "ddadf", legacyMode);
                return;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // Unlike onPurchasesUpdated, this path shows no toast for pending purchases and
                // neither acknowledges nor posts anything.
                if (purchase.getPurchaseState() == 1 && hasValidSignature(purchase)) {
                    try {
                        JSONObject obj = new JSONObject(purchase.a);
                        String product = obj.getString("productId");

                        switch (product) {
                            case "119":
                                // updateBillingMode is not called per product here; the single
                                // call after the loop applies every flag set inside it.
                                BillingManager.legacyMode = true;
                                Context context = (Context) manager2.context;
                                PreferencesHolder prefs = PreferencesHolder.getInstance(context);
                                boolean legacyMode = BillingManager.legacyMode;
                                ((SharedPreferences) prefs.preferences).edit().putBoolean("ddadf", legacyMode).apply();
                                break;
                            case "120":
                                BillingManager.modernMode = true;
                                context = (Context) manager2.context;
                                prefs = PreferencesHolder.getInstance(context);
                                boolean modernMode = BillingManager.modernMode;
                                ((SharedPreferences) prefs.preferences).edit().putBoolean("ddadfh", modernMode).apply();
                                break;
                            case "200":
                                // A "200" purchase that is already acknowledged, or lacks the
                                // field, is left alone.
                                if (!purchase.c.optBoolean("acknowledged", true))
                                    manager2.handlePurchase(purchase);
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Also reached for non-zero response codes; no flag changes then, but the billing mode is
        // still refreshed.
        BillingManager.updateBillingMode();
    }

    /**
     * Same verification as the inline check in onPurchasesUpdated. Empty data or signature, or an
     * IOException from the check, yields false instead of an exception.
     */
    private static boolean hasValidSignature(Purchase purchase) {
        String purchaseString = purchase.a;
        String signature = purchase.b;
        if (TextUtils.isEmpty(purchaseString) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            return com.bumptech.glide.d_2.G(com.bumptech.glide.d_2.t(), purchaseString, signature);
        } catch (IOException iOException) {
            Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + iOException.getMessage());
            return false;
        }
    }
}
