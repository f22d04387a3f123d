/*
 * Presents an ArrayMap's values as a live Collection. Lookups go through indexOfValue, and
 * removals delete whole entries from the map. Adding is refused, since a value alone has no key.
 * Unlike a set, several entries may hold the same value.
 */
package app.arraymap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValueCollection implements Collection {
    public final ArrayMap map;

    public ValueCollection(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.indexOfValue(obj) >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new MapIterator(this.map, 1);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        // Only the entry at the one index found is removed, so other entries holding the same
        // value stay.
        int indexOfValue = arrayMap.indexOfValue(obj);
        if (indexOfValue < 0) {
            return false;
        }
        arrayMap.removeAt(indexOfValue);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean z = false;
        // Checks every entry from the end, so every entry whose value is in the collection is
        // removed. Walking backwards means removeAt's shift of later entries never skips one. The
        // flag records whether anything was removed.
        for (int i = this.map.size - 1; i >= 0; i--) {
            if (collection.contains(this.map.valueAt(i))) {
                this.map.removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        // Same backward walk as removeAll with the test inverted: every entry whose value the
        // collection lacks is removed.
        for (int i = this.map.size - 1; i >= 0; i--) {
            if (!collection.contains(this.map.valueAt(i))) {
                this.map.removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        int i = this.map.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = this.map.valueAt(i2);
        }
        return objArr;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        int i = this.map.size;
        if (objArr.length < i) {
            // An array that is too small is replaced by a new one of the same component type. A
            // larger array gets null in the slot just after the last value.
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = this.map.valueAt(i2);
        }
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
