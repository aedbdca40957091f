// Stand-in for Play Billing's Purchase (Play Billing is not served): a = original JSON,
// b = signature, c = the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** 1 purchased, 2 pending. */
    /** The purchase state under the minified name the code uses. */
    public int a() {
        return getPurchaseState();
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState", 0) == 0 ? 1 : 2;
    }
}
