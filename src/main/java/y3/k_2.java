package y3;

import kotlin.Unit;

/**
 * Kotlin's Unit value under the name the decompiled code reads it by.
 */
public final class k_2 {
    public static final Unit a = Unit.INSTANCE;

    private k_2() {
    }
}
