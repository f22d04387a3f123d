package v1;

import p0.v_2;
import p0.x_2;

/**
 * NavGraph's findStartDestination for the decompiled navigation internals.
 */
public final class b_2 {
    private b_2() {
    }

    public static v_2 m(x_2 graph) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
