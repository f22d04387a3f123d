package K3;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's no-argument function under the name the decompiled view-model suppliers implement.
 */
public interface a_2 extends Function0 {
}
