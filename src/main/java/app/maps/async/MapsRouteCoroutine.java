/*
 * Coroutine body that narrows a station list to those near a route. It passes the stored stations
 * and route locations to MapsFragment.filterNearRoute with a fixed threshold of 200.0. Each
 * invocation works on a copy made by create. This keeps the three captured fields unchanged, so
 * the same lambda can be started again.
 */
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
    /**
     * Passed as is to filterNearRoute together with stations. This class never changes it.
     */
    public final ArrayList locations;

    public MapsRouteCoroutine(MapsFragment fragment, List stations, ArrayList locations, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.stations = stations;
        this.locations = locations;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        // The object argument is ignored. Only the captured fields and the new completion go into
        // the copy.
        List stations = this.stations;
        ArrayList locations = this.locations;
        return new MapsRouteCoroutine(this.fragment, stations, locations, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        // invoke makes a fresh instance bound to the given completion and runs it with Unit.
        MapsRouteCoroutine coroutine = (MapsRouteCoroutine)create(scope, (Continuation)completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        ResultKt.throwOnFailure(coroutineLabel);

        List stations = this.stations;
        // A null stations list throws NullPointerException here, before filtering starts.
        Intrinsics.checkNotNullExpressionValue(stations, "$it");
        ArrayList locations = this.locations;
        // The fragment is passed explicitly because filterNearRoute is called as a static member
        // of MapsFragment.
        Object closestStations = MapsFragment.filterNearRoute(this.fragment, stations, locations, 200.0);

        return closestStations;
    }
}
