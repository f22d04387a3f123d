/*
 * Holds elements in array slots 0 to size-1. removeAt shifts the later ones down, nulls the freed
 * last slot and returns the removed element.
 */
package app.arraymap;

/**
 * Storage of androidx.collection's ArraySet, whose arrays are not public: size elements in use in
 * array.
 */
public class ArraySet {
    public Object[] array = new Object[0];
    public int size;

    public final Object removeAt(int index) {
        Object old = this.array[index];
        System.arraycopy(this.array, index + 1, this.array, index, this.size - index - 1);
        this.array[--this.size] = null;
        return old;
    }
}
