// Stands in for Play Billing's internal check of an owned-purchases reply (Play Billing is not
// served): the success result (m_2.i) only for a reply with response code 0 and all three lists,
// else a failure result with its reason code.
package app.billingutil;

import android.os.Bundle;

import app.common.CodedValue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.m_2;

public final class ResponseParser {
    private ResponseParser() {
    }

    public static CodedValue parse(String call, Bundle reply) {
        if (reply == null) {
            return new CodedValue(54, m_2.h);
        }
        int code = reply.getInt("RESPONSE_CODE", 6);
        if (code != 0) {
            BillingResult result = new BillingResult();
            result.responseCode = code;
            String message = reply.getString("DEBUG_MESSAGE");
            result.debugMessage = message == null ? "" : message;
            return new CodedValue(23, result);
        }
        if (!reply.containsKey("INAPP_PURCHASE_ITEM_LIST") || !reply.containsKey("INAPP_PURCHASE_DATA_LIST")
                || !reply.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
            return new CodedValue(56, m_2.h);
        }
        return new CodedValue(1, m_2.i);
    }
}
