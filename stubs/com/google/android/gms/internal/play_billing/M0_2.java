// Stand-in for Play Billing's internal immutable list (Play Billing is not served): w is the empty
// list, o(list) an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public final class M0_2 extends K0_2 {
    public static final M0_2 w = new M0_2(new ArrayList());
    private final ArrayList items;

    private M0_2(ArrayList items) {
        this.items = items;
    }

    public static M0_2 o(Collection items) {
        return new M0_2(new ArrayList(items));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
