// Stand-in for Play Billing's BillingResult (Play Billing is not served): a response code and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    /**
     * The result serves as its own builder here; Play Billing has a separate
     * BillingResult.Builder.
     */
    public static BillingResult newBuilder() {
        return new BillingResult();
    }

    public BillingResult build() {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
