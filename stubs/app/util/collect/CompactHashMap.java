// Stands in for Guava's CompactHashMap (package-private in Guava): a map kept in two parallel
// arrays of keys and values. A removal moves the last entry into the freed slot, and each change
// adds 32 to modCount, as app.util.collect.BaseIndexIterator expects.
package app.util.collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public class CompactHashMap extends AbstractMap {
    public static final Object NOT_FOUND = new Object();

    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;
    public int modCount;

    public Object[] keyArray() {
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }

    // This stand-in never hands its entries to a delegate map.
    public Map delegateOrNull() {
        return null;
    }

    /**
     * In this stub a key is found by a linear scan over the first size slots, so the cost grows
     * with size, unlike Guava, which finds it through a hash table.
     */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int i = indexOf(key);
        return i == -1 ? null : values[i];
    }

    @Override
    public Object put(Object key, Object value) {
        int i = indexOf(key);
        if (i != -1) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        modCount += 32;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int i = indexOf(key);
        if (i == -1) {
            return null;
        }
        Object old = values[i];
        int last = size - 1;
        keys[i] = keys[last];
        values[i] = values[last];
        keys[last] = null;
        values[last] = null;
        size = last;
        modCount += 32;
        return old;
    }

    @Override
    public void clear() {
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
        modCount += 32;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator iterator() {
                // This iterator has no remove, so Iterator's default throws
                // UnsupportedOperationException, and it never checks modCount. Guava's entry
                // iterator supports removal and throws ConcurrentModificationException when the
                // map changes during the walk.
                return new Iterator() {
                    int next;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @Override
                    public Object next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        return new CompactHashMapEntry(CompactHashMap.this, next++);
                    }
                };
            }
        };
    }
}
