// Stand-in for Play Billing's table of fixed results (Play Billing is not served).
package com.android.billingclient.api;

public final class m_2 {
    public static final BillingResult a = of(0, "");
    public static final BillingResult b = of(6, "Billing is not available.");
    public static final BillingResult c = of(6, "Billing is not available.");
    public static final BillingResult d = of(6, "Billing is not available.");
    public static final BillingResult e = of(5, "Invalid product type.");
    public static final BillingResult f = of(-2, "Extra params are not supported.");
    public static final BillingResult g = of(6, "Billing is not available.");
    public static final BillingResult h = of(6, "Could not read the response.");
    public static final BillingResult i = of(0, "");
    public static final BillingResult j = of(-1, "Service is not connected.");
    public static final BillingResult k = of(-3, "Timeout.");
    public static final BillingResult l = of(-2, "Subscriptions are not supported.");
    public static final BillingResult m = of(-2, "Multi-item purchases are not supported.");
    public static final BillingResult n = of(-2, "Offer tokens are not supported.");
    public static final BillingResult o = of(-2, "Product details purchases are not supported.");

    private static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        return result;
    }
}
