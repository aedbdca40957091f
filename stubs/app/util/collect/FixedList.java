// Stand-in for Play Billing's internal immutable list as the minified name the code uses (Play
// Billing is not served).
package app.util.collect;

import com.google.android.gms.internal.play_billing.K0_2;

public abstract class FixedList extends K0_2 {
    @Override
    public FixedListIterator listIterator(int index) {
        return new FixedListIterator(super.listIterator(index));
    }
}
