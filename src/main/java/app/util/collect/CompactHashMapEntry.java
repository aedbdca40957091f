/*
 * Map entry view over a CompactHashMap that remembers its key and the array slot where the key was
 * found. Reads and writes go to the map's delegate map when there is one. Otherwise the cached
 * slot is checked before each use and looked up again if stale.
 */
package app.util.collect;

import java.util.Map;

public final class CompactHashMapEntry extends AbstractMapEntry {
	
	public final CompactHashMap map;
	public final Object key;
	public int index;
	
	public CompactHashMapEntry(CompactHashMap map, int index) {
		this.map = map;
		Object obj = CompactHashMap.NOT_FOUND;
		this.key = map.keyArray()[index];
		this.index = index;
	}

	@Override
	public final Object getKey() {
		return key;
	}

	@Override
	public final Object getValue() {
		
		CompactHashMap map = this.map; 
		Map c = map.delegateOrNull();
		Object key = this.key;
		if (c != null) {
			return c.get(key);
		}
		refreshIndex();
		int i = this.index;
		if (i == -1) {
			// The key is no longer in the map, so the entry reads as null.
			return null;
		}
		return map.valueArray()[i];
	}

	@Override
	public final Object setValue(Object value) {
		Map c;
		CompactHashMap map = this.map; 
		if ((c = map.delegateOrNull()) != null) {
			return c.put(this.key, value);
		}
		refreshIndex();
		int i = this.index;
		if (i == -1) {
			// If the key was removed, setValue puts it back and returns null as the previous
			// value.
			map.put(this.key, value);
			return null;
		}
		Object obj = map.valueArray()[i];
		map.valueArray()[this.index] = value;
		return obj;
	}

	// Looks the key up again when the cached index no longer points at it
	public final void refreshIndex() {
		int i = this.index;
		Object obj = this.key;
		CompactHashMap map = this.map;
		// The cached slot is reused only while it is in range and still holds an equal key, with
		// nulls compared correctly. For example, if the map shrank to 2 entries, cached index 3
		// fails the range check and indexOf runs again.
		if (i == -1 || i >= map.size() || !com.google.common.base.Objects.equal(obj, map.keyArray()[this.index])) {
			Object obj2 = CompactHashMap.NOT_FOUND;
			this.index = map.indexOf(obj);
		}
	}
}
