package K3;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function as the decompiled code implements it: h is its invoke.
 */
public interface l_2 extends Function1 {
    Object h(Object argument);

    @Override
    default Object invoke(Object argument) {
        return h(argument);
    }
}
