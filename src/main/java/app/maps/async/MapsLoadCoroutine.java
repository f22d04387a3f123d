package app.maps.async;

import U3.C_2;
import U3.u_2;
import U3.v_2;

import androidx.lifecycle.S_2;
import androidx.lifecycle.q_2;

import app.route.RouteResult;

import com.renterel.oblatec.ui.maps.MapsFragment;

public final class MapsLoadCoroutine extends D3.h implements K3.p {
    public final RouteResult options;
    public final MapsFragment fragment;

    public MapsLoadCoroutine(MapsFragment fragment, RouteResult options, B3.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final B3.d_2 c(B3.d_2 completion, Object value) {
        return new MapsLoadCoroutine(this.fragment, this.options, completion);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        u_2 coroutineScope = (u_2) scope;
        MapsLoadCoroutine created = (MapsLoadCoroutine) this.c((B3.d_2) continuation, coroutineScope);
        y3.k_2 result = y3.k_2.a;
        created.k(result);
        return result;
    }

    @Override
    public final Object k(Object coroutineLabel) {
        C3.a_2 suspended = C3.a_2.COROUTINE_SUSPENDED;
        p2.b_2.H(coroutineLabel);

        RouteResult options = this.options;
        // The error flag of options is what TimedRouteFilter receives as its first argument.
        boolean isTimedRoute = options.error;
        MapsFragment fragment = this.fragment;
        q_2 scope = S_2.f(fragment);
        b4.d_2 dispatcher = C_2.a;
        TimedRouteFilter stationFetchLoader = new TimedRouteFilter(isTimedRoute, options, fragment, null);

        // The job runs in the fragment's lifecycle scope on Z3.o_2.a. Storing it in locationHelper
        // lets MapsClickListener's default branch reach it.
        fragment.locationHelper = v_2.j(scope, Z3.o_2.a, stationFetchLoader, 2);

        return y3.k_2.a;
    }
}
