/*
 * Continuation for owner.readFromFile that keeps the machine and a FileInputStream across
 * suspensions; invokeSuspend stores the resumed result, ORs Integer.MIN_VALUE into state and
 * re-enters readFromFile with itself.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileInputStream;

public final class FileReadStateMachine extends ContinuationImpl {
    public StateMachine machine;
    public FileInputStream stream;
    public Object result;
    public int state;
    public final StateMachine owner;

    public FileReadStateMachine(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readFromFile(this);
    }
}
