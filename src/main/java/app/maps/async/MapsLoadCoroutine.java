package app.maps.async;


import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import app.route.RouteResult;

import com.renterel.oblatec.ui.maps.MapsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MapsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteResult options;
    public final MapsFragment fragment;

    public MapsLoadCoroutine(MapsFragment fragment, RouteResult options, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MapsLoadCoroutine(this.fragment, this.options, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MapsLoadCoroutine created = (MapsLoadCoroutine) this.create(coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(coroutineLabel);

        RouteResult options = this.options;
        // The error flag of options is what TimedRouteFilter receives as its first argument.
        boolean isTimedRoute = options.error;
        MapsFragment fragment = this.fragment;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        TimedRouteFilter stationFetchLoader = new TimedRouteFilter(isTimedRoute, options, fragment, null);

        // The job runs in the fragment's lifecycle scope on the main dispatcher. Storing it in locationHelper
        // lets MapsClickListener's default branch reach it.
        fragment.locationHelper = BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, stationFetchLoader);

        return Unit.INSTANCE;
    }
}
