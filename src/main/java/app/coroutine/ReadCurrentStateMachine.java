/*
 * Continuation for owner.readCurrent that holds the machine between suspensions; invokeSuspend
 * stores the resumed result, sets the top bit of state and calls readCurrent again with this
 * object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadCurrentStateMachine extends ContinuationImpl {
    public StateMachine machine;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ReadCurrentStateMachine(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readCurrent(this);
    }
}
