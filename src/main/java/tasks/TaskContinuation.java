package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's continuation of a suspend function's steps (ContinuationImpl, internal in the stdlib).
 */
public abstract class TaskContinuation extends ContinuationImpl {
    protected TaskContinuation(Continuation completion) {
        super(completion);
    }
}
