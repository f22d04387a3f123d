/*
 * Continuation for owner.applyUpdate that holds the machine, an argument and a value across a
 * suspension; invokeSuspend stores the resumed result and calls applyUpdate again with itself and
 * two nulls.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyUpdateStateMachine extends ContinuationImpl {
    public StateMachine machine;
    public Object savedArgument;
    public Object savedValue;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ApplyUpdateStateMachine(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so the low bits survive: state 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.owner.applyUpdate(null, null, this);
    }
}
