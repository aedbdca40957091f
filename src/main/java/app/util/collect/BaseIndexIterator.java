/*
 * Iterates a map by slot index from 0 up to size minus 1, with fail-fast checks against a
 * modification counter captured at construction. Mode 0 walks a CompactHashMap and yields keyAt
 * for each index, while mode 1 walks an sB and yields valueAt. Subclasses supply both keyAt and
 * valueAt, but next calls only the one its mode needs. remove deletes the entry that the last next
 * call returned and adjusts the counters so iteration can continue.
 */
package app.util.collect;

import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.sB;
import no.nordicsemi.android.support.v18.scanner.b_2;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class BaseIndexIterator implements Iterator {

    // 0: iterates a CompactHashMap, 1: iterates an sB map
    public final int mode;

    public final AbstractMap map;
    public int expectedModCount;
    public int nextIndex;
    /**
     * Index of the element last returned by next, or -1 when remove has nothing to remove.
     */
    public int lastIndex;

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
            	// nextIndex is -1 once the end is reached, or from the start when the map was
            	// empty.
            	return this.nextIndex >= 0;
            default:
            	return this.nextIndex >= 0;
        }
    }

    public abstract Object keyAt(int index);
    public abstract Object valueAt(int index);

    public BaseIndexIterator(sB sb) {
    	this.mode = 1;
        Objects.requireNonNull(sb);
        this.map = sb;
        this.expectedModCount = sb.z;
        this.nextIndex = sb.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }
    
    public BaseIndexIterator(CompactHashMap chm) {
    	this.mode = 0;
        this.map = chm;
        this.expectedModCount = chm.modCount;
        this.nextIndex = chm.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override 
    public final Object next() {
    	switch (mode) {
    	case 0:
    		CompactHashMap chm = (CompactHashMap)this.map;
            if (chm.modCount != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int i = this.nextIndex;
            this.lastIndex = i;
            Object keyAt = keyAt(i);
            int i2 = this.nextIndex + 1;
            // Past the last slot the index becomes -1: with size 3, returning index 2 sets
            // nextIndex to -1.
            this.nextIndex = i2 >= chm.size ? -1 : i2;
            return keyAt;
    	default:
    		sB sb = (sB)this.map;
            if (sb.z != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int i0 = this.nextIndex;
            this.lastIndex = i0;
            Object valueAt = valueAt(i0);
            int i20 = this.nextIndex + 1;
            this.nextIndex = i20 >= sb.A ? -1 : i20;
            return valueAt;
    	}
    }

    @Override
    public final void remove() {
    	switch (mode) {
    	case 0:
    		CompactHashMap chm = (CompactHashMap)this.map;
            if (chm.modCount != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // Calling remove twice without a next in between fails this check, because lastIndex
            // is reset to -1 below.
            b_2.o("no calls to next() since the last call to remove()", this.lastIndex >= 0);
            // The expected count is raised before removing, and the next call then throws unless
            // the map's counter equals this raised value.
            this.expectedModCount += 32;
            Object obj = chm.keyArray()[this.lastIndex];
            chm.remove(obj);
            // Stepping back one makes the following next read the removed element's slot again. If
            // iteration had already ended, the index drops below -1 and hasNext stays false.
            this.nextIndex--;
            this.lastIndex = -1;
    		break;
    	default:
    		sB sb = (sB)this.map;
            if (sb.z != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            oo.O("no calls to next() since the last call to remove()", this.lastIndex >= 0);
            this.expectedModCount += 32;
            Object E = sb.b()[this.lastIndex];
            sb.remove(E);
            this.nextIndex--;
            this.lastIndex = -1;
    	}
    }
}
