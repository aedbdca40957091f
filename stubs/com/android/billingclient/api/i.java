// Stand-in for Play Billing's product-details response listener under its minified name (Play
// Billing is not served).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface i {
    void onPurchaseHistoryUpdated(BillingResult result, ArrayList productDetailsList);
}
