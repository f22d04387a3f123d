/*
 * Fetches a route through a shared RouteFetcher as a coroutine block. invokeSuspend sets
 * useGraphHopper, builds the URL, sends the request and parses the reply with no suspension point,
 * so it runs to the end on the invoking thread. An exception from sending or parsing sets the
 * fetcher's failed flag and yields RouteResult(null, null, null, true) instead.
 */
package app.route;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class GraphHopperFetch extends SuspendLambda implements Function2<Object, Object, Object> {

    // Instance fields
    public final RouteFetcher repository;

    // Constructors
    public GraphHopperFetch(final RouteFetcher repository, final Continuation completion) {
        super( 2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new GraphHopperFetch(this.repository, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // Runs a fresh copy bound to completion and returns the route result itself rather than
        // Unit.
        return ((GraphHopperFetch)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {

        ResultKt.throwOnFailure($result);

        final RouteFetcher repository = this.repository;
        Object fetched;

        repository.useGraphHopper = true;
        // buildUrl is outside the try, so an exception from it reaches the caller unchanged.
        String url = RouteFetcher.buildUrl(repository);
        try {
            String response = RouteFetcher.sendRequest(repository, url);
            fetched = RouteFetcher.parseRoute(repository, url, response);
        }
        catch (Exception e) {
            repository.failed = true;
            fetched = new RouteResult(null, null, null, true);
        }
        return fetched;
    }
}
