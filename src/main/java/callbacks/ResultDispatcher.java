/*
 * Logs each billing acknowledgement's response code and debug message under the BillingManager
 * tag; nothing else is done with the result.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

/**
 * Receives the outcome of a billing request; kind 4 is the purchase acknowledgement, whose result
 * is only logged.
 */
public final class ResultDispatcher {
    public final int kind;

    public ResultDispatcher(int kind) {
        this.kind = kind;
    }

    public void deliver(BillingResult result) {
        Log.d("BillingManager", "Acknowledge purchase result: " + result.responseCode + " " + result.debugMessage);
    }
}
