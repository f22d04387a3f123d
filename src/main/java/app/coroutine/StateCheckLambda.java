/*
 * Follows the SuspendLambda pattern. invoke calls create to get a fresh instance that holds the
 * received state in value, then runs invokeSuspend on it straight away. That call never suspends
 * and returns a Boolean. The comparison uses reference identity, so an equal but distinct state
 * object gives false.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that yields true only when the received state is the very instance held in owner,
 * and owner is neither a ValueResult nor a FinalFailureResult.
 */
public final class StateCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Result owner;

    public StateCheckLambda(Result stateValue, Continuation continuation) {
        super(2, continuation);
        this.owner = stateValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so value is never shared between calls.
        StateCheckLambda delayNew = new StateCheckLambda(this.owner, continuation);
        delayNew.value = obj;
        return delayNew;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Result stateValue = (Result) obj;
        StateCheckLambda delayNew = (StateCheckLambda) create(stateValue, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return delayNew.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean same;
        // Rethrows if the resumed result is a failure. Otherwise obj is not used.
        ResultKt.throwOnFailure(obj);
        Result stateValue = (Result) this.value;
        Result stateValue2 = this.owner;
        // A ValueResult or FinalFailureResult owner gives false even when the same instance
        // arrives.
        if (!(stateValue2 instanceof ValueResult) && !(stateValue2 instanceof FinalFailureResult) && stateValue == stateValue2) {
            same = true;
        } else {
            same = false;
        }
        return Boolean.valueOf(same);
    }
}
