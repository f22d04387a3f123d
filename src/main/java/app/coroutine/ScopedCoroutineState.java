/*
 * Stores, in final fields set once by the constructor, a block cast to SuspendLambda, a
 * CompletableDeferred named start, an initial Result and the caller's CoroutineContext.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;

public final class ScopedCoroutineState extends CoroutineState {
    public final CoroutineContext callerContext;
    public final Result initialResult;
    public final SuspendLambda scope;
    public final CompletableDeferred start;

    /**
     * block must be a SuspendLambda, or the cast to scope throws ClassCastException.
     */
    public ScopedCoroutineState(Function2 block, CompletableDeferred start, Result initialResult, CoroutineContext callerContext) {
        // Only callerContext is null-checked; start and initialResult are stored even when null.
        Intrinsics.checkNotNullParameter(callerContext, "callerContext");
        this.scope = (SuspendLambda) block;
        this.start = start;
        this.initialResult = initialResult;
        this.callerContext = callerContext;
    }
}
