/*
 * Fetches a route through the shared RouteFetcher as a coroutine block, leaving useGraphHopper and
 * useMapbox as they are. The body has no suspension point. A send or parse exception is logged
 * under the tag "Route exception", sets the fetcher's failed flag and yields RouteResult(null,
 * null, null, true).
 */
package app.route;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class OpenRouteServiceFetch extends SuspendLambda implements Function2<Object, Object, Object> {

    // Instance fields
    public final RouteFetcher repository;

    // Constructors
    public OpenRouteServiceFetch(final RouteFetcher repository, final Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new OpenRouteServiceFetch(this.repository, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // Runs a fresh copy bound to completion at once and returns its result rather than Unit.
        return ((OpenRouteServiceFetch)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {

        ResultKt.throwOnFailure($result);

        final RouteFetcher repository = this.repository;
        Object fetched;

        // Outside the try, so an exception while building the URL is neither logged nor turned
        // into a failed result.
        String url = RouteFetcher.buildUrl(repository);
        try {
            String response = RouteFetcher.sendRequest(repository, url);
            fetched = RouteFetcher.parseRoute(repository, url, response);
        } catch (Exception e) {
            Log.e("Route exception", e.toString());
            repository.failed = true;
            fetched = new RouteResult(null, null, null, true);
        }
        return fetched;
    }
}
