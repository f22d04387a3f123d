package app.coroutine;

import D3.c_2;

public final class ApplyUpdateStateMachine extends c_2 {
    public StateMachine machine;
    public Object savedArgument;
    public Object savedValue;
    public Object result;
    public int state;
    public final StateMachine owner;

    public ApplyUpdateStateMachine(StateMachine stateMachine, c_2 continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters applyUpdate with null for both leading arguments, after storing the result and
        // setting state's sign bit.
        return this.owner.applyUpdate(null, null, this);
    }
}
