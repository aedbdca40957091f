// Stand-in for Play Billing's client (Play Billing is not served). It never connects: isReady() is
// false, so every purchase call takes the "service disconnected" path and nothing is bought.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class BillingClientImpl {
    public int a;
    public String b = "";
    public final Handler c;
    public final Context e;
    public final d_2 f = new d_2(1, false);
    public com.google.android.gms.internal.play_billing.c0_2 g;
    public boolean i;
    public int j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean s;
    public final Object listener;

    public BillingClientImpl(Context context, Object listener) {
        this.e = context;
        this.listener = listener;
        this.c = new Handler(Looper.getMainLooper());
    }

    /**
     * Play Billing's client reports true once startConnection has bound the billing service; this
     * one never binds.
     */
    public boolean isReady() {
        return false;
    }

    /** Runs nothing while not connected; a null future means the call could not be started. */
    public Future g(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return null;
    }

    public Handler d() {
        return c;
    }

    public void e(BillingResult result) {
    }

    public BillingResult f() {
        return m_2.j;
    }
}
