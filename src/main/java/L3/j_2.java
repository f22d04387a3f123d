package L3;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the name the decompiled code
 * extends.
 */
public abstract class j_2 extends Lambda {
    protected j_2(int arity) {
        super(arity);
    }
}
