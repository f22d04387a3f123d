/*
 * Presents an ArrayMap's keys as a live Set. Reads, removals and clear go straight to the map.
 * Adding is refused, since a key alone has no value. Iteration uses MapIterator kind 0, whose
 * remove also deletes the whole entry from the map.
 */
package app.arraymap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySet implements Set {
    public final ArrayMap map;

    public KeySet(ArrayMap map) {
        this.map = map;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    /**
     * Follows the Set contract: the sets are equal when sizes match and every element of the other
     * set is a key here. containsAll may throw ClassCastException or NullPointerException for
     * foreign element types, and those cases count as not equal.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (ClassCastException | NullPointerException ignored) {
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        // Sums key hashes with null counted as 0, as the Set contract requires, so equal sets hash
        // alike whatever their order.
        int i = 0;
        for (int size = this.map.size - 1; size >= 0; size--) {
            Object keyAt = this.map.keyAt(size);
            i += keyAt == null ? 0 : keyAt.hashCode();
        }
        return i;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        return new MapIterator(this.map, 0);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        // A negative index means the key is absent, so nothing is removed and false is returned.
        int indexOfKey = arrayMap.indexOfKey(obj);
        if (indexOfKey < 0) {
            return false;
        }
        arrayMap.removeAt(indexOfKey);
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        int i = this.map.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = this.map.keyAt(i2);
        }
        return objArr;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        int i = this.map.size;
        // An array that is too small is replaced by a new one of the same component type and exact
        // size. In that case the caller's array is left untouched.
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = this.map.keyAt(i2);
        }
        // When the array has room to spare, the slot after the last key is set to null, as
        // Collection.toArray requires. With length 5 and 3 keys, index 3 becomes null and index 4
        // keeps its old value.
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
