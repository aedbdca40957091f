// Stand-in for Play Billing's internal immutable list base (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class K0_2 extends AbstractList {
}
