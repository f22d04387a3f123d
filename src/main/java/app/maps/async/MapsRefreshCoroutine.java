package app.maps.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * No suspension point; the body only calls MapsFragment.dismissLoadingDialog and returns Unit.
 */
public final class MapsRefreshCoroutine extends D3.h {
    public final MapsFragment fragment;

    public MapsRefreshCoroutine(MapsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation c(Continuation completion, Object object) {
        return new MapsRefreshCoroutine(this.fragment, completion);
    }

    @Override
    public final Object g(Object coroutine, Object lambdaFunction) {
        CoroutineScope scope = (CoroutineScope) coroutine;
        MapsRefreshCoroutine coroutine2 = (MapsRefreshCoroutine)c((Continuation)lambdaFunction, scope);
        Unit unit = Unit.INSTANCE;
        coroutine2.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object coroutineLabel) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(coroutineLabel);
        MapsFragment.dismissLoadingDialog(this.fragment);
        return y3.k_2.a;
    }
}
