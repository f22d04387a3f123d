package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface Executor2 {
    Flow getDispatcher();

    /**
     * Runs block with the given continuation; the return value is an untyped Object.
     */
    Object execute(Function2 block, ContinuationImpl continuation);
}
