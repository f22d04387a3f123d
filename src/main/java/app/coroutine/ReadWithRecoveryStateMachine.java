package app.coroutine;

import D3.c_2;

public final class ReadWithRecoveryStateMachine extends c_2 {
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ReadWithRecoveryStateMachine(StateMachine stateMachine, c_2 continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The result is in place before readWithRecovery runs again, and state keeps its low bits
        // plus the sign bit.
        return this.owner.readWithRecovery(this);
    }
}
