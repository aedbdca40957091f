// Stand-in for Play Billing's ProductDetailsParams (Play Billing is not served).
package com.android.billingclient.api;

public final class e_2 {
    public final ProductDetails a;
    public final String b;

    public e_2(d_2 builder) {
        this.a = (ProductDetails) builder.w_3;
        this.b = (String) builder.x;
    }
}
