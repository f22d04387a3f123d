/*
 * Lets MapsFragment.dismissLoadingDialog be run as a coroutine block from a suspend context.
 */
package app.maps.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * No suspension point; the body only calls MapsFragment.dismissLoadingDialog and returns Unit.
 */
public final class DismissLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapsFragment fragment;

    public DismissLoadingCoroutine(MapsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        // Binds a fresh instance with the same fragment to the given completion; the first
        // argument is not kept.
        return new DismissLoadingCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        // The receiver must be a CoroutineScope or this cast throws. The body then runs at once on
        // the calling thread, and Unit is returned whatever invokeSuspend gives.
        DismissLoadingCoroutine coroutine = (DismissLoadingCoroutine)create(scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        // A failure result passed in is rethrown before the dialog is touched.
        ResultKt.throwOnFailure(coroutineLabel);
        MapsFragment.dismissLoadingDialog(this.fragment);
        return Unit.INSTANCE;
    }
}
