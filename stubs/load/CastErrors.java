// Stands in for the Kotlin/R8 helper that fails a loop over a list whose elements can't have the
// expected type (BillingManager's SKU-details list is always empty when it is reached).
package load;

import java.util.Iterator;

public final class CastErrors {
    private CastErrors() {
    }

    public static ClassCastException fromNext(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }
}
