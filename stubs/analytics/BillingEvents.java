package analytics;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's internal billing-event builder (Play Billing is not served): the
 * event is the reason code, the operation and the result.
 */
public final class BillingEvents {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private BillingEvents(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingEvents create(int reason, int operation, BillingResult result) {
        return new BillingEvents(reason, operation, result);
    }
}
