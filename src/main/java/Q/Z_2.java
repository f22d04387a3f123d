package Q;

import java.util.WeakHashMap;

/**
 * ViewCompat's per-view property map (private in androidx.core).
 */
public final class Z_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private Z_2() {
    }
}
