/*
 * Coroutine body that takes a finished RouteResult and launches a ShowRouteJob for it. The job
 * runs on the main dispatcher inside the fragment's lifecycle scope. There is no suspension point,
 * so invoke runs invokeSuspend straight away on a fresh copy. The launched Job is stored in
 * fragment.routeJob, where it can later be cancelled.
 */
package app.maps.async;


import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.route.RouteResult;

import com.renterel.oblatec.ui.maps.MapsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MapsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteResult routeResult;
    public final MapsFragment fragment;

    public MapsLoadCoroutine(MapsFragment fragment, RouteResult routeResult, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.routeResult = routeResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores value and copies both fields into a new instance bound to the new
        // completion.
        return new MapsLoadCoroutine(this.fragment, this.routeResult, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MapsLoadCoroutine created = (MapsLoadCoroutine) this.create(coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        // invokeSuspend's result is discarded, and invoke always returns Unit.
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        // throwOnFailure rethrows the exception if the coroutine was resumed with a failure
        // result. Otherwise the argument is unused.
        ResultKt.throwOnFailure(coroutineLabel);

        RouteResult routeResult = this.routeResult;
        // The error flag of routeResult is what ShowRouteJob receives as its first argument.
        boolean failed = routeResult.error;
        MapsFragment fragment = this.fragment;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        // The ShowRouteJob is given the error flag, the full result and the fragment. Its
        // continuation is null.
        ShowRouteJob showRoute = new ShowRouteJob(failed, routeResult, fragment, null);

        // The job runs in the fragment's lifecycle scope on the main dispatcher. Storing it in routeJob
        // lets MapsClickListener's default branch reach it.
        fragment.routeJob = BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, showRoute);

        // The launch does not wait for the job, so this returns as soon as the job is scheduled.
        return Unit.INSTANCE;
    }
}
