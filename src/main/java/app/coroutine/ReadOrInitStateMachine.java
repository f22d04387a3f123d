package app.coroutine;

import D3.c_2;

public final class ReadOrInitStateMachine extends c_2 {
    public StateMachine machine;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ReadOrInitStateMachine(StateMachine stateMachine, c_2 continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The resumed value is stored first, then the sign bit of state is set before re-entering
        // readOrInit.
        this.state |= Integer.MIN_VALUE;
        return this.owner.readOrInit(this);
    }
}
