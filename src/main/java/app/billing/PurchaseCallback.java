/*
 * Callback that receives a billing result together with the list of affected purchases.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseCallback {
    void onResult(BillingResult billingResult, List purchases);
}
