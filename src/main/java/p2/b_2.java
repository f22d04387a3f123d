package p2;

import androidx.navigation.NavDestination;

import kotlin.coroutines.Continuation;

/**
 * DataStore's migration run (private in datastore-core): the step IteratorStateMachine re-enters.
 * Also NavigationUI's matchDestination (package-private in navigation-ui), under the name the
 * decompiled code uses.
 */
public final class b_2 {
    /** Whether the destination or one of its parent graphs has the id. */
    public static boolean v(NavDestination destination, int destinationId) {
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == destinationId) {
                return true;
            }
        }
        return false;
    }

    public static Object a(Object migrations, Object api, Continuation continuation) {
        throw new UnsupportedOperationException("DataStore migrations");
    }
}
