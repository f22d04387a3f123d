package D3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's suspend lambda (SuspendLambda, internal in the stdlib) under the member names the
 * decompiled blocks use: c creates the block for a completion and a receiver, g invokes it, k
 * runs its body.
 */
public abstract class h extends SuspendLambda implements Function2<Object, Object, Object> {
    protected h(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation c(Continuation completion, Object value);

    public abstract Object g(Object receiver, Object completion);

    public abstract Object k(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return c(completion, value);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return g(receiver, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return k(result);
    }
}
