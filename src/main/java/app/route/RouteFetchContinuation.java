/*
 * Holds the resume state for RouteFetcher.fetchRoute. When resumed, invokeSuspend stores the value
 * or failure in result, sets the sign bit of label while keeping its low bits, and calls
 * fetchRoute again with this object.
 */
package app.route;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteFetchContinuation extends ContinuationImpl {

    // Instance fields
    public final RouteFetcher repository;
    public Object result;
    public int label;
    public RouteFetcher savedRepository;

    // Constructors
    public RouteFetchContinuation(final RouteFetcher repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    // Instance methods
    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchRoute(this);
    }
}
