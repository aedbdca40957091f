// Stands in for Play Billing's in-app billing service interface (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

public interface c0_2 {
}
