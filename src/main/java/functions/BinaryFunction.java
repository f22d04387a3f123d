package functions;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function under the name the decompiled route attempts implement.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
