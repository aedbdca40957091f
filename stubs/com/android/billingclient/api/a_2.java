// Stand-in for Play Billing's AcknowledgePurchaseParams (Play Billing is not served): v is the purchase token.
package com.android.billingclient.api;

public final class a_2 {
    public String v;
}
