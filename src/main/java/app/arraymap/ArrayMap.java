/*
 * Wraps ArrayMapBase as a java.util.Map and adds bulk key operations. It also offers three lazily
 * created views (entries, keys, values) that each read and write this same map. The views send
 * their bulk calls back here, such as KeySet.retainAll to retainAllKeys, so every change lands in
 * the base arrays.
 */
package app.arraymap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;

public final class ArrayMap extends ArrayMapBase implements Map {
    public EntrySetView entries;
    public KeySet keys;
    public ValueCollection values;

    /**
     * Copy constructor. While this map is still empty it copies the arrays wholesale: i hash slots
     * and i << 1 array slots, because array holds two slots per entry, so 3 entries means 3 hashes
     * and 6 slots. Otherwise it falls back to one put per entry.
     */
    public ArrayMap(ArrayMapBase arrayMapBase) {
        super(0);
        int i = arrayMapBase.size;
        ensureCapacity(this.size + i);
        if (this.size == 0) {
            if (i > 0) {
                ArraysKt.copyInto(arrayMapBase.hashes, this.hashes, 0, 0, i);
                ArraysKt.copyInto(arrayMapBase.array, this.array, 0, 0, i << 1);
                this.size = i;
            }
        } else {
            for (int i2 = 0; i2 < i; i2++) {
                put(arrayMapBase.keyAt(i2), arrayMapBase.valueAt(i2));
            }
        }
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final Set entrySet() {
        if (this.entries == null) {
            this.entries = new EntrySetView(this, 1);
        }
        return this.entries;
    }

    /**
     * Returns true only if the size changed. Keys absent from the map, or repeated in the
     * collection, change nothing.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return i != this.size;
    }

    public final boolean retainAllKeys(Collection collection) {
        int i = this.size;
        // Walks from the end because removeAt shifts later entries down, and this way no unvisited
        // entry moves under the current index.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(keyAt(i2))) {
                removeAt(i2);
            }
        }
        return i != this.size;
    }

    public final void putAll(Map map) {
        // Reserves room for the worst case, where no key is already present, so put does not grow
        // the arrays again and again.
        ensureCapacity(map.size() + this.size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final Collection values() {
        if (this.values == null) {
            this.values = new ValueCollection(this);
        }
        return this.values;
    }

    public final Set keySet() {
        if (this.keys == null) {
            this.keys = new KeySet(this);
        }
        return this.keys;
    }
}
