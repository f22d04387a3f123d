package app.maps.async;

import U3.C_2;
import U3.v_2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.S_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.route.RouteResult;

import com.renterel.oblatec.ui.maps.MapsFragment;

public final class MapsLoadCoroutine extends D3.h {
    public final RouteResult options;
    public final MapsFragment fragment;

    public MapsLoadCoroutine(MapsFragment fragment, RouteResult options, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new MapsLoadCoroutine(this.fragment, this.options, completion);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MapsLoadCoroutine created = (MapsLoadCoroutine) this.c((Continuation) continuation, coroutineScope);
        Unit result = Unit.INSTANCE;
        created.k(result);
        return result;
    }

    @Override
    public final Object k(Object coroutineLabel) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(coroutineLabel);

        RouteResult options = this.options;
        // The error flag of options is what TimedRouteFilter receives as its first argument.
        boolean isTimedRoute = options.error;
        MapsFragment fragment = this.fragment;
        LifecycleCoroutineScope scope = S_2.f(fragment);
        CoroutineDispatcher dispatcher = C_2.a;
        TimedRouteFilter stationFetchLoader = new TimedRouteFilter(isTimedRoute, options, fragment, null);

        // The job runs in the fragment's lifecycle scope on Z3.o_2.a. Storing it in locationHelper
        // lets MapsClickListener's default branch reach it.
        fragment.locationHelper = v_2.j(scope, Z3.o_2.a, stationFetchLoader, 2);

        return y3.k_2.a;
    }
}
