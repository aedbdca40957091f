/*
 * A list view that applies a function to the backing list's elements each time they are read.
 * Nothing is cached, so changes to the backing list show through at once. Mode 0 uses a Guava
 * Function and mode 1 a JA, and both delegate size, emptiness, removal and iteration to the
 * backing list. Iteration goes through listIterator, which wraps the backing list's iterator in
 * TransformingListIterator or KB.
 */
package app.util.collect;

import com.google.android.gms.internal.ads.JA;
import com.google.android.gms.internal.ads.KB;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformingList extends AbstractList implements RandomAccess, Serializable {

	// 0: elements mapped with a Transformer, 1: elements mapped with a JA function
	public final int mode;

	public final Collection list;
	public final Object function;

	public TransformingList(List list, JA function) {
		this.mode = 1;
		// getClass throws NullPointerException here when list is null.
		list.getClass(); 
		this.list = list;
		this.function = function; 
	}
	
	public TransformingList(List list, Function function) {
		this.mode = 0;
		list.getClass(); 
		this.list = list;
		this.function = function; 
	}

	@Override
	public final boolean isEmpty() {
		switch (mode) {
		default:
			return ((List)this.list).isEmpty();
		}
	}

	@Override
	public final Iterator iterator() {
		switch (mode) {
		case 0:
			return listIterator();
		default:
			return listIterator();
		}
	}

	@Override
	public final int size() {
		switch (mode) {
		default:
			return ((List)this.list).size();
		}
	}

	@Override
	public final void removeRange(int fromIndex, int toIndex) {
		switch (mode) {
		case 0:
			((List)this.list).subList(fromIndex, toIndex).clear();
			break;
		default:
			((List)this.list).subList(fromIndex, toIndex).clear();
		}
	}

	@Override
	public final Object get(int index) {
		switch (mode) {
		case 0:
			Object o = ((List)this.list).get(index);
			// The function runs on every get, so reading the same index twice calls it twice.
			return ((Function) this.function).apply(o);
		default:
			o = ((List)this.list).get(index);
			return ((JA) this.function).apply(o);
		}
	}

	@Override
	public final Object remove(int index) {
		switch (mode) {
		case 0:
			Object o = ((List)this.list).remove(index);
			// The element is removed from the backing list, and its transformed form is returned.
			return ((Function) this.function).apply(o);
		default:
			o = ((List)this.list).remove(index);
			return ((JA) this.function).apply(o);
		}
	}

	@Override
	public final ListIterator listIterator(int index) {
		switch (mode) {
		case 0:
			return new TransformingListIterator(this, ((List)this.list).listIterator(index), 0);
		default:
			return new KB(this, ((List)this.list).listIterator(index), 0);
		}
	}
}
