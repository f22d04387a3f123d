package K3;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function under the name the decompiled coroutine blocks implement.
 */
public interface p extends Function2<Object, Object, Object> {
}
