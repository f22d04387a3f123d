/*
 * Walks an ArrayMap's entries while also being the Map.Entry it returns. next advances index and
 * hands back this object, so getKey, getValue, setValue, equals and hashCode always read the entry
 * at the current index. canRemove gates those calls and remove, and it is true only between a next
 * and a remove. An entry kept after the iterator moves on therefore reports a different entry.
 */
package app.arraymap;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, Map.Entry {
    public boolean canRemove;
    public final ArrayMap map;
    public int index = -1;
    /**
     * Index of the last entry. It is fixed from size at construction and lowered only by remove.
     * With size 0 it is -1, so hasNext is false at once.
     */
    public int last;

    public EntryIterator(ArrayMap arrayMap) {
        this.map = arrayMap;
        this.last = arrayMap.size - 1;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (!this.canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        ArrayMap arrayMap = this.map;
        // Compares key and value with null-aware equality, as the Map.Entry contract requires.
        return Intrinsics.areEqual(entry.getKey(), arrayMap.keyAt(this.index)) && Intrinsics.areEqual(entry.getValue(), arrayMap.valueAt(this.index));
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        if (this.canRemove) {
            return this.map.keyAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        if (this.canRemove) {
            return this.map.valueAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.last;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        if (!this.canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        ArrayMap arrayMap = this.map;
        Object keyAt = arrayMap.keyAt(this.index);
        Object valueAt = arrayMap.valueAt(this.index);
        // Key hash XOR value hash, with null counted as 0, so the result agrees with equals as the
        // Map.Entry contract requires.
        return (keyAt == null ? 0 : keyAt.hashCode()) ^ (valueAt != null ? valueAt.hashCode() : 0);
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.index++;
        this.canRemove = true;
        return this;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.index);
        // Both bounds step back because removeAt shifts later entries down. With 3 entries,
        // removing at index 1 leaves index 0 and last 1, so the next call to next reads the former
        // third entry at index 1.
        this.index--;
        this.last--;
        this.canRemove = false;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        if (this.canRemove) {
            return this.map.setValueAt(this.index, obj);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
