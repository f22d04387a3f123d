/*
 * Continuation frame for StateMachine.handleUpdate. On resume it stores the result in value, sets
 * label's sign bit to mark a resume, and re-enters handleUpdate with a null first argument.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CompletableDeferred;

public final class UpdateContinuation extends ContinuationImpl {
    public CompletableDeferred lock;
    public final StateMachine owner;
    public StateMachine store;
    public Object value;
    public Object data;
    public int label;

    public UpdateContinuation(StateMachine dataStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleUpdate(null, this);
    }
}
