// Stands in for Play Billing's response-bundle check (Play Billing is not served): reads the
// response code of a reply bundle; only code 0 with the item lists present is a success.
package app.responses;

import android.os.Bundle;

import app.common.ResultPair;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.m_2;

public final class ResponseChecker {
    public static ResultPair check(String method, Bundle bundle) {
        if (bundle == null) {
            return new ResultPair(m_2.h, 54);
        }
        int responseCode = bundle.getInt("RESPONSE_CODE", 6);
        if (responseCode != 0) {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = method + " failed";
            return new ResultPair(result, 23);
        }
        if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
            return new ResultPair(m_2.h, 55);
        }
        return new ResultPair(m_2.i, 1);
    }
}
