/*
 * Shared index-based iterator over an ArrayMap's keys or values, or an ArraySet's elements, chosen
 * by kind. It reads by position. remove therefore steps index back before removeAt, so the next
 * read lands on the element that shifted into that slot. It also lowers size to match.
 */
package app.arraymap;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapIterator implements Iterator, KMappedMarker {
    // 0 = keys of an ArrayMap, 1 = values of an ArrayMap, 2 = elements of an ArraySet
    public int kind;
    public Object container;
    public boolean canRemove;
    public int index;
    /**
     * Element count taken at construction; only remove changes it.
     */
    public int size;

    public MapIterator(ArrayMap arrayMap, int i) {
        this(arrayMap.size);
        this.kind = i;
        this.container = arrayMap;
    }

    public MapIterator(ArraySet arraySet) {
        this(arraySet.size);
        this.kind = 2;
        this.container = arraySet;
    }

    public MapIterator(int i) {
        this.size = i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object keyAt = switch (this.kind) {
            case 0 -> ((ArrayMap) this.container).keyAt(this.index);
            case 1 -> ((ArrayMap) this.container).valueAt(this.index);
            default -> ((ArraySet) this.container).array[this.index];
        };
        this.index++;
        this.canRemove = true;
        return keyAt;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Example: after next returns the element at 1, index is 2. remove sets index to 1 and
        // deletes that element, and the former element 2 is the next one read.
        this.index--;
        switch (this.kind) {
            case 0:
                ((ArrayMap) this.container).removeAt(this.index);
                break;
            // Removing during value iteration deletes the whole entry, the same as removing during
            // key iteration.
            case 1:
                ((ArrayMap) this.container).removeAt(this.index);
                break;
            default:
                ((ArraySet) this.container).removeAt(this.index);
                break;
        }
        this.size--;
        this.canRemove = false;
    }
}
