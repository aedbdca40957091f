// Stand-in for Play Billing's SubscriptionUpdateParams (Play Billing is not served); it holds nothing.
package com.android.billingclient.api;

public final class n_2 {
}
