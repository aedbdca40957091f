// Stand-in for Play Billing's ProductDetails (Play Billing is not served): b = parsed JSON,
// c = product id, d = product type, f = token, g = serialized doc id.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class ProductDetails {
    public JSONObject b = new JSONObject();
    public String c = "";
    public String d = "";
    public String f = "";
    public String g;

    /**
     * Always null here; Play Billing gives the offer of a one-time product, and null only for
     * subscriptions.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        /** The formatted price shown to the user. */
        public String a;
        public String b;
    }
}
