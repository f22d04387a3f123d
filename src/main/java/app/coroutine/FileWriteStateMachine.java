/*
 * Continuation for owner.writeToFile that keeps the machine, the target File and two
 * FileOutputStream references across a suspension; invokeSuspend records the resumed result, sets
 * the top bit of state and re-enters writeToFile with itself and a null first argument.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteStateMachine extends ContinuationImpl {
    public StateMachine machine;
    public File file;
    public FileOutputStream outputStream;
    public FileOutputStream resource;
    public Object result;
    public int state;
    public final StateMachine owner;

    public FileWriteStateMachine(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.writeToFile(null, this);
    }
}
