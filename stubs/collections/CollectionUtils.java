// Stands in for a Play services collection helper (internal): a collection's size, 0 for null.
package collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
