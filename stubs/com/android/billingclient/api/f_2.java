// Stand-in for Play Billing's ConsumeParams (Play Billing is not served): v is the purchase token.
package com.android.billingclient.api;

public final class f_2 {
    public String v;
}
