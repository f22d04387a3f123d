package app.coroutine;

import app.coroutine.J_2;
import app.coroutine.c_2;
import app.coroutine.i_2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that yields true only when the received state is the very instance held in owner,
 * and owner is neither a c_2 nor an i_2.
 */
public final class StateCheckLambda extends D3.h implements Function2 {
    public Object value;
    public final J_2 owner;

    public StateCheckLambda(J_2 stateValue, B3.d_2 continuation) {
        super(2, continuation);
        this.owner = stateValue;
    }

    @Override
    public final B3.d_2 c(B3.d_2 continuation, Object obj) {
        StateCheckLambda delayNew = new StateCheckLambda(this.owner, continuation);
        delayNew.value = obj;
        return delayNew;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        J_2 stateValue = (J_2) obj;
        StateCheckLambda delayNew = (StateCheckLambda) c((B3.d_2) obj2, stateValue);
        Unit unit = Unit.INSTANCE;
        return delayNew.k(unit);
    }

    @Override
    public final Object k(Object obj) {
        boolean same;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        p2.b_2.H(obj);
        J_2 stateValue = (J_2) this.value;
        J_2 stateValue2 = this.owner;
        // The comparison is by reference, not equals, so an equal but distinct state yields false.
        if (!(stateValue2 instanceof c_2) && !(stateValue2 instanceof i_2) && stateValue == stateValue2) {
            same = true;
        } else {
            same = false;
        }
        return Boolean.valueOf(same);
    }
}
