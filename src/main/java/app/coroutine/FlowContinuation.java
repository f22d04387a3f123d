/*
 * Continuation frame for a suspended flow collection; on resume it keeps the result, sets label's
 * sign bit to mark a resume, and calls flow.collect again with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.Flow;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public final Flow flow;
    public int label;

    public FlowContinuation(Flow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
