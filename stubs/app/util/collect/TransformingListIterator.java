// Stands in for Guava's transforming list iterator (package-private in Guava): walks the backing
// list's iterator and passes each element read through the TransformingList's function; set and
// add are not supported, as in a transformed view.
package app.util.collect;

import com.google.android.gms.internal.ads.JA;
import com.google.common.base.Function;

import java.util.ListIterator;

public class TransformingListIterator implements ListIterator {
    private final TransformingList owner;
    private final ListIterator backing;

    public TransformingListIterator(TransformingList owner, ListIterator backing, int kind) {
        this.owner = owner;
        this.backing = backing;
    }

    private Object transform(Object element) {
        if (owner.mode == 0) {
            return ((Function) owner.function).apply(element);
        }
        return ((JA) owner.function).apply(element);
    }

    @Override
    public boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public Object next() {
        return transform(backing.next());
    }

    @Override
    public boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public Object previous() {
        return transform(backing.previous());
    }

    @Override
    public int nextIndex() {
        return backing.nextIndex();
    }

    @Override
    public int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public void remove() {
        backing.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
