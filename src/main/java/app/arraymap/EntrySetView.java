/*
 * Presents an ArrayMap as a Set whose size and iterator come from the map on every call, so
 * changes to the map show through.
 */
package app.arraymap;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live entry view of an ArrayMap (kind 1).
 */
public final class EntrySetView extends AbstractSet {
    public final ArrayMap map;
    public final int kind;

    public EntrySetView(ArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
