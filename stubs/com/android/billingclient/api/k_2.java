// Stand-in for Play Billing's product entry of a product-details query (Play Billing is not
// served): b is the product type.
package com.android.billingclient.api;

public final class k_2 {
    public final String b;

    public k_2(String productType) {
        this.b = productType;
    }
}
