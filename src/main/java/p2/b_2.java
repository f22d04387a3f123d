package p2;

import kotlin.coroutines.Continuation;

/**
 * DataStore's migration run (private in datastore-core): the step IteratorStateMachine re-enters.
 */
public final class b_2 {
    public static Object a(Object migrations, Object api, Continuation continuation) {
        throw new UnsupportedOperationException("DataStore migrations");
    }
}
