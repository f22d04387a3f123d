/*
 * Continuation for owner.readWithRecovery that keeps a saved value and a saved state across
 * suspensions; invokeSuspend stores the resumed result, sets the top bit of state and re-enters
 * readWithRecovery with itself.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadWithRecoveryStateMachine extends ContinuationImpl {
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ReadWithRecoveryStateMachine(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readWithRecovery(this);
    }
}
