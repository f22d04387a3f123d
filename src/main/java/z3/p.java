package z3;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Kotlin's empty map (EmptyMap, internal in the stdlib) under the name the decompiled code reads.
 */
public final class p {
    public static final Map i = MapsKt.emptyMap();

    private p() {
    }
}
