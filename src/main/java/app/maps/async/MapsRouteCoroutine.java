package app.maps.async;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import com.renterel.oblatec.ui.maps.MapsFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * No suspension point: invokeSuspend runs filterNearRoute synchronously, and its return value becomes the
 * coroutine result.
 */
public final class MapsRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
    public final Continuation create(Object object, Continuation completion) {
        List stations = this.stations;
        ArrayList locations = this.locations;
        return new MapsRouteCoroutine(this.fragment, stations, locations, completion);
    }

    @Override
    public final Object invoke(Object coroutine, Object lambdaFunction) {
        CoroutineScope scope = (CoroutineScope) coroutine;
        // invoke makes a fresh instance bound to the given completion and runs it with Unit.
        MapsRouteCoroutine coroutine2 = (MapsRouteCoroutine)create(scope, (Continuation)lambdaFunction);
        return coroutine2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        ResultKt.throwOnFailure(coroutineLabel);

        List stations = this.stations;
        Intrinsics.checkNotNullExpressionValue(stations, "$it");
        ArrayList locations = this.locations;
        // Every call uses the fixed argument 200.0; changing it changes which stations
        // filterNearRoute keeps.
        Object closestStations = MapsFragment.filterNearRoute(this.fragment, stations, locations, 200.0);

        return closestStations;
    }
}
