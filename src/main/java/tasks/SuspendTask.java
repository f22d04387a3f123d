package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's suspend lambda (SuspendLambda, internal in the stdlib) as the decompiled route
 * attempts extend it: their create takes the completion first.
 */
public abstract class SuspendTask extends SuspendLambda {
    protected SuspendTask(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
