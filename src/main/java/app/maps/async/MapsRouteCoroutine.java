package app.maps.async;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import L3.i_2;

import com.renterel.oblatec.ui.maps.MapsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * No suspension point: k runs filterNearRoute synchronously, and its return value becomes the
 * coroutine result.
 */
public final class MapsRouteCoroutine extends D3.h {
    public final MapsFragment fragment;
    public final List stations;
    public final ArrayList locations;

    public MapsRouteCoroutine(MapsFragment fragment, List stations, ArrayList locations, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.stations = stations;
        this.locations = locations;
    }

    @Override
    public final Continuation c(Continuation completion, Object object) {
        List stations = this.stations;
        ArrayList locations = this.locations;
        return new MapsRouteCoroutine(this.fragment, stations, locations, completion);
    }

    @Override
    public final Object g(Object coroutine, Object lambdaFunction) {
        CoroutineScope scope = (CoroutineScope) coroutine;
        // g makes a fresh instance bound to the given completion and runs it with Unit.
        MapsRouteCoroutine coroutine2 = (MapsRouteCoroutine)c((Continuation)lambdaFunction, scope);
        return coroutine2.k(y3.k_2.a);
    }

    @Override
    public final Object k(Object coroutineLabel) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(coroutineLabel);

        List stations = this.stations;
        i_2.d(stations, "$it");
        ArrayList locations = this.locations;
        // Every call uses the fixed argument 200.0; changing it changes which stations
        // filterNearRoute keeps.
        Object closestStations = MapsFragment.filterNearRoute(this.fragment, stations, locations, 200.0);

        return closestStations;
    }
}
