package p0;

import kotlin.jvm.functions.Function1;

/**
 * The parent step of a destination's hierarchy walk (internal in androidx.navigation).
 */
public final class b_2 {
    public static final Function1<v_2, v_2> p = destination -> destination.j;

    private b_2() {
    }
}
