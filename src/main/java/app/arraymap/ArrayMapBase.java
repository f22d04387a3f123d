/*
 * Keeps a small map in flat arrays: entry i has its key at array[2i], its value at array[2i+1] and
 * the key's hashCode at hashes[i], with entries 0 to size-1 in insertion order. Every lookup scans
 * the keys with Objects.equals, so null keys work and hashes plays no part in finding an entry.
 * put overwrites or appends, and removeAt closes the gap by shifting later entries down.
 */
package app.arraymap;

import java.util.Arrays;
import java.util.Objects;

/**
 * Storage of androidx.collection's SimpleArrayMap, whose arrays are not public: keys and values
 * interleaved in array, each key's hash in hashes, size entries in use.
 */
public class ArrayMapBase {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    public ArrayMapBase(int capacity) {
        ensureCapacity(capacity);
    }

    public final void ensureCapacity(int capacity) {
        // Grows only, to exactly capacity entries, with array at twice that so each entry has a
        // key cell and a value cell; copyOf pads new cells with 0 or null.
        if (this.hashes.length < capacity) {
            this.hashes = Arrays.copyOf(this.hashes, capacity);
            this.array = Arrays.copyOf(this.array, capacity << 1);
        }
    }

    public final int indexOfKey(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.array[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public final Object keyAt(int index) {
        return this.array[index << 1];
    }

    public final Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = valueAt(index);
        this.array[(index << 1) + 1] = value;
        return old;
    }

    public final Object removeAt(int index) {
        Object old = valueAt(index);
        // For size 4 and index 1, moved is 2: entries 2 and 3 shift down (four array cells), then
        // the old last entry's two cells are nulled.
        int moved = this.size - index - 1;
        System.arraycopy(this.hashes, index + 1, this.hashes, index, moved);
        System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, moved << 1);
        this.size--;
        this.array[this.size << 1] = null;
        this.array[(this.size << 1) + 1] = null;
        return old;
    }

    public final Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        // Asks for max(size+1, 2*size): an empty map asks for 1 and size 3 asks for 6.
        // ensureCapacity grows whenever hashes is shorter than the request, so capacity 4 at size
        // 3 becomes 6 even with a slot still free.
        ensureCapacity(Math.max(this.size + 1, this.size << 1));
        this.hashes[this.size] = key == null ? 0 : key.hashCode();
        this.array[this.size << 1] = key;
        this.array[(this.size << 1) + 1] = value;
        this.size++;
        return null;
    }

    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : valueAt(index);
    }

    public final Object remove(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : removeAt(index);
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public final void clear() {
        // Capacity and hashes are left as they are; the nulled cells drop the references to old
        // keys and values.
        this.size = 0;
        Arrays.fill(this.array, null);
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final int size() {
        return this.size;
    }
}
